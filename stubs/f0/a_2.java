// Stand-in for the event transport library's reader of dropped-event rows (log_source, reason,
// events_dropped_count) into client metrics. The store and kind arguments are not stored.
package f0;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import s1.A_2;

public final class a_2 implements Function<Cursor, Object> {
    private final HashMap<String, Map<d0.c_2, Long>> bySource;
    private final A_2 builder;

    public a_2(h0.h_2 store, HashMap bySource, A_2 builder, int kind) {
        this.bySource = bySource;
        this.builder = builder;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            bySource.computeIfAbsent(cursor.getString(0), source -> new HashMap<>()).merge(d0.c_2.valueOf(cursor.getString(1)), cursor.getLong(2), Long::sum);
        }
        builder.g.addAll(bySource.entrySet());
        return new d0.a_2(builder.g);
    }
}
