package events;

import java.util.Map;

/** An event: when it happened, its payload, and the details that backends add. */
public final class EventData {
    public final long timestampMs;
    public final String payload;
    public final Map<String, String> metadata;

    public EventData(long timestampMs, String payload, Map<String, String> metadata) {
        this.timestampMs = timestampMs;
        this.payload = payload;
        this.metadata = metadata;
    }
}
