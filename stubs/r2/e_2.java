// Stand-in for Kotlin's array helpers.
package r2;

import java.util.Arrays;
import java.util.List;

public final class e_2 {
    public static List J0(Object[] array) {
        return Arrays.asList(array);
    }
}
