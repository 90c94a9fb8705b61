// Stand-in for the Flutter engine's key event that waits to hear whether the framework handled it.
package V1;

public interface y_2 {
    void c(boolean handled);
}
