// Stand-in for the desugared java.util.Objects that Android's build names j$.util.Objects; the served
// com.android.tools:desugar_jdk_libs holds it only as java.util.Objects, which this hands on to.
package j$.util;

public final class Objects {
    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
