package ioutil;

import java.io.Closeable;

public final class IoUtils {
    /**
     * Closes resource. When cause is not null, a failure to close is added to cause as suppressed
     * rather than thrown, so that cause stays the error reported.
     */
    public static void closeAutoFinally(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    public static void closeFinally(Closeable resource, Throwable cause) throws Exception {
        closeAutoFinally(resource, cause);
    }
}
