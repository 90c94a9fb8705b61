/*
 * Bundles what the Dart side is told about one app: its name, options as a map, data-collection
 * flag and per-plugin constants.
 */
package coreapi;

import java.util.Map;

/** An app as the Dart side sees it. */
public final class AppMessage {
    public final String name;
    public final Map<String, Object> options;
    public final boolean isAutomaticDataCollectionEnabled;
    /**
     * Keyed by plugin channel name, such as "plugins.flutter.io/firebase_messaging".
     */
    public final Map<String, Object> pluginConstants;

    public AppMessage(String name, Map<String, Object> options, boolean isAutomaticDataCollectionEnabled, Map<String, Object> pluginConstants) {
        this.name = name;
        this.options = options;
        this.isAutomaticDataCollectionEnabled = isAutomaticDataCollectionEnabled;
        this.pluginConstants = pluginConstants;
    }
}
