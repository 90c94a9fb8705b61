// Stand-in for the Flutter engine's platform-channel call: the method's name and its arguments.
package f2;

import java.util.Map;

public final class m_2 {
    public final String a;
    public final Object b;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** The named argument, or null when the call has no such argument. */
    public Object a(String key) {
        return b == null ? null : ((Map) b).get(key);
    }
}
