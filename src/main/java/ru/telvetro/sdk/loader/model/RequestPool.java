/*
 * Keeps request URLs with their timestamps in an SQLite table so they can be read back and removed
 * one by one. The constructor opens one writable database handle through DatabaseHelper, and every
 * method then shares that handle. add inserts a row and delete removes one by its _id.
 * selectActualRecords first purges rows older than one day and then returns what is left. close
 * releases the handle and should be the last call on a pool.
 */
package ru.telvetro.sdk.loader.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ru.telvetro.sdk.loader.model.db.DatabaseHelper;

public class RequestPool {

    private static final String TABLE = "Requests";
    private static final String ID = "_id";
    private static final String TIME = "time";
    private static final String URL = "url";
    /**
     * 24*60*60*1000 = 86,400,000 ms, which still fits in an int; clearExpired subtracts it from
     * the current time to get the cutoff.
     */
    private static final int ONE_DAY = 24 * 60 * 60 * 1000; //msec

    /**
     * Snapshot of one table row as read by selectActualRecords; changing its fields does not touch
     * the database.
     */
    public static class Item {
        public int id;
        public long time;
        public String url;

        public Item(int id, long time, String url) {
            this.id = id;
            this.time = time;
            this.url = url;
        }
    }

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * The database is opened once here rather than per call, so the pool holds an open handle
     * until close() is called.
     */
    public RequestPool(Context context) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        database.close();
    }

    /**
     * time should be epoch milliseconds, because clearExpired compares it with
     * System.currentTimeMillis(); the same URL added twice becomes two rows.
     */
    public void add(long time, String url) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(TIME, time);
        contentValues.put(URL, url);
        database.insert(TABLE, null, contentValues);
        Log.d("RequestPool/events", "event added " + url);
    }

    /**
     * An id that no longer exists deletes zero rows and is not reported to the caller.
     */
    public void delete(int id) {
        database.delete(TABLE, ID + "= " + id, null);
        Log.d("RequestPool/events", "event deleted " + id);
    }

    /**
     * The expired rows are purged before the query, so the list only holds rows at most one day
     * old. The distinct flag applies to the whole (id, time, url) tuple.
     */
    public List<Item> selectActualRecords() {
        List<Item> list = new ArrayList<>();

        clearExpired();

        Cursor c = null;
        String[] cols = new String[] {ID, TIME, URL};
        c = database.query(true, TABLE, cols, null, null, null, null, null, null);

        // A null or empty cursor leaves the list empty, so callers get an empty list rather than
        // null.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                int id = c.getInt(c.getColumnIndex(ID));
                long time = c.getLong(c.getColumnIndex(TIME));
                String url = c.getString(c.getColumnIndex(URL));

                Item item = new Item(id, time, url);
                list.add(item);

            } while (c.moveToNext());
        }

        if (c != null) {
            c.close();
        }

        Log.d("RequestPool/events", "selectActualRecords count " + list.size());
        return list;
    }

    /**
     * Example: with now = 100,000,000 the cutoff is 13,600,000; a row with time 13,599,999 is
     * deleted, and one with exactly 13,600,000 is kept.
     */
    public void clearExpired() {
        long time = System.currentTimeMillis() - ONE_DAY;
        database.delete(TABLE, TIME + "< " + time, null);
        Log.d("RequestPool/events", "clearing expired items");
    }
}
