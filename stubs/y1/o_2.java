// Stand-in for Gson's constructor of objects.
package y1;

public interface o_2 {
    Object f();
}
