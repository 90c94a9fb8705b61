// Stand-in for Kotlin's failure of a Result (k).
package a;

public class a_2 {
    public static Object k(Throwable exception) {
        return new Failure(exception);
    }

    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
