// Stand-in for the event transport library's SQLite event store, on a real database: events waiting
// for upload, counts of dropped events, and the time of the last metrics upload.
package h0;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.function.Function;

import store.GuardedStore;

public final class h_2 extends GuardedStore implements c_2, d_2 {
    public final Clock f;
    public final Config h;
    private final SQLiteOpenHelper helper;

    public h_2(Context context, Clock clock, Config config) {
        this.f = clock;
        this.h = config;
        this.helper = new SQLiteOpenHelper(context, "events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (transport_name TEXT, timestamp_ms INTEGER, payload TEXT, metadata TEXT)");
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))");
                db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
                db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.b()});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public SQLiteDatabase a() {
        return helper.getWritableDatabase();
    }

    /** Runs query on the database in one transaction. */
    public Object c(Function<SQLiteDatabase, Object> query) {
        return runGuarded(() -> query.apply(a()));
    }

    /** Adds count events of logSource dropped for reason. */
    public void e(int count, d0.c_2 reason, String logSource) {
        a().execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[]{logSource, reason.name()});
        a().execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.name()});
    }

    /** Reads cursor with reader, then closes it. */
    public static Object h(Cursor cursor, Function<Cursor, Object> reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Clock {
        long b();
    }

    public static final class Config {
        /** How long an event is kept, in milliseconds. */
        public final long d;

        public Config(long retentionMs) {
            this.d = retentionMs;
        }
    }
}
