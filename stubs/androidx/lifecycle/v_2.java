// Stand-in for the live value through which the Flutter messaging plugin hands a message over
// in-process while the app is in the foreground.
package androidx.lifecycle;

public final class v_2 {
    public static v_2 l;
    public volatile Object value;

    public void d(Object message) {
        value = message;
    }
}
