// Stand-in for the event transport library's query of the backends that have events waiting.
// The kind argument is not stored.
package G1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import events.EventRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class a_2 implements Function<SQLiteDatabase, Object> {
    public a_2(int kind) {
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        List<EventRecord> records = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT transport_name FROM events", null)) {
            while (cursor.moveToNext()) {
                records.add(new EventRecord(cursor.getString(0)));
            }
        }
        return records;
    }
}
