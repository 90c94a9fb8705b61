// Stand-in for the Flutter engine's platform channel: the engine keeps each channel by name, takes
// the app's handler, and hands each call from the Dart side on to it.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public final class MethodChannel {
    public static final Map<String, MethodChannel> channels = new HashMap<>();
    private f2.n_2 handler;

    public MethodChannel(String name) {
        channels.put(name, this);
    }

    public void setMethodCallHandler(f2.n_2 handler) {
        this.handler = handler;
    }

    /** A call from the Dart side, answered through result. */
    public void invoke(String method, Object arguments, F1.e_2 result) {
        handler.onMethodCall(new f2.m_2(method, arguments), result);
    }
}
