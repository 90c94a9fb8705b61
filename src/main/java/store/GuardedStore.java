package store;

import android.database.sqlite.SQLiteDatabase;

import guards.Guard;

/** A store on a database whose guard runs each piece of work in one transaction. */
public abstract class GuardedStore implements Guard {
    public abstract SQLiteDatabase a();

    public Object runGuarded(i0.b_2 work) {
        SQLiteDatabase database = a();
        database.beginTransaction();
        try {
            Object result = work.c();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
