// Stand-in for the event transport library's failure to encode a value.
package f1;

public final class b_2 extends RuntimeException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
