// Stand-in for the Flutter engine's reply to a message that the app sent to the framework.
package f2;

public interface c_2 {
    void e(Object reply);
}
