/*
 * Writes one event as a row of the events table: backend name, timestamp, payload, and metadata as
 * JSON text. When passed to GuardedStore.runGuarded, c() runs inside one transaction on the
 * guard's database.
 */
package scheduling;

import android.content.ContentValues;

import events.EventData;
import events.EventRecord;

import org.json.JSONObject;

import store.GuardedStore;

/**
 * Keeps an event in the store for its backend, to be uploaded later. The kind argument is not
 * stored.
 */
public final class ScheduleEventTask implements i0.b_2 {
    private final EventScheduler scheduler;
    private final EventRecord record;
    private final EventData data;

    public ScheduleEventTask(EventScheduler scheduler, EventRecord record, EventData data, int kind) {
        this.scheduler = scheduler;
        this.record = record;
        this.data = data;
    }

    @Override
    public Object c() {
        // scheduler.guard must be a GuardedStore, or the cast below throws ClassCastException.
        ContentValues values = new ContentValues();
        values.put("transport_name", record.backendName);
        values.put("timestamp_ms", data.timestampMs);
        values.put("payload", data.payload);
        // Metadata {sdk-version=33} is stored as the string {"sdk-version":"33"}.
        values.put("metadata", new JSONObject(data.metadata).toString());
        ((GuardedStore) scheduler.guard).a().insert("events", null, values);
        return null;
    }
}
