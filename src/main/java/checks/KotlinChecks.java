/*
 * Throws NullPointerException when a value is null, with a message naming the expression or
 * parameter, or with no message for checkNotNull.
 */
package checks;

/**
 * The null checks that the Kotlin compiler puts around values from Java.
 */
public final class KotlinChecks {
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * For name "context", a null value gives "Parameter specified as non-null is null: context".
     */
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
