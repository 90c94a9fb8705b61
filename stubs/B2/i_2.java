// Stand-in for Kotlin's runtime checks.
package B2;

import java.util.Objects;

public final class i_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void e(Object value, String name) {
        checks.KotlinChecks.checkParameterNotNull(value, name);
    }
}
