// Stand-in for Play services' wrapper of a task's failure.
package H0;

public final class g_2 extends RuntimeException {
    public g_2(Exception cause) {
        super(cause);
    }
}
