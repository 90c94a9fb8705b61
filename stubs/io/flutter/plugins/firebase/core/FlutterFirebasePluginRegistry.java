// Stand-in for the Flutter Firebase plugins' registry: the constants that each registered plugin
// gives for an app, by the plugin's channel.
package io.flutter.plugins.firebase.core;

import H0.s;

import appcore.AppInstance;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class FlutterFirebasePluginRegistry {
    public static final Map<String, Function<AppInstance, Object>> plugins = new ConcurrentHashMap<>();

    public static s getPluginConstantsForFirebaseApp(AppInstance app) {
        Map<String, Object> constants = new HashMap<>();
        plugins.forEach((channel, plugin) -> constants.put(channel, plugin.apply(app)));
        s task = new s();
        task.d(constants);
        return task;
    }
}
