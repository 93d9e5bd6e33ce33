package ru.telvetro.sdk.loader.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's own database, which holds the "Requests" table of
 * {@link ru.telvetro.sdk.loader.model.RequestPool}: tracking URLs waiting to be sent, with the
 * time they were added.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ru.telvetro.sdk.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The same names as the private constants of RequestPool, which reads and writes the table.
     */
    private static final String TABLE = "Requests";
    private static final String ID = "_id";
    private static final String TIME = "time";
    private static final String URL = "url";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * time is in milliseconds (System.currentTimeMillis()), which RequestPool compares when it
     * drops rows older than one day.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TIME + " INTEGER NOT NULL, "
                + URL + " TEXT NOT NULL)");
    }

    /**
     * The rows are only pending tracking requests, so an upgrade starts with an empty table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
