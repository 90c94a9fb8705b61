/*
 * Adds the device's SDK level, model and manufacturer to an event's metadata, returning a new
 * event with the same timestamp and payload.
 */
package decorators;

import android.os.Build;

import backends.EventBackend;

import events.EventData;

import java.util.HashMap;
import java.util.Map;

/** A backend that wants the device's details with each event. */
public class DecoratingBackend implements EventBackend {
    public EventData decorate(EventData data) {
        // Copies the map so that the incoming event, whose metadata may be immutable, is left as
        // is.
        Map<String, String> metadata = new HashMap<>(data.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        metadata.put("manufacturer", Build.MANUFACTURER);
        return new EventData(data.timestampMs, data.payload, metadata);
    }
}
