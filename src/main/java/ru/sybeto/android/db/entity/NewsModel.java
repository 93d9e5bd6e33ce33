/*
 * Maps one row of the NEWS table for OrmLite and builds the same object by hand from a Cursor. The
 * database generates the _id row key, while the separate ID column fills newsId. DATE and VIEWS
 * are kept as strings exactly as stored.
 */
package ru.sybeto.android.db.entity;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.sybeto.android.helper.cursor.CursorHelper;

@DatabaseTable(tableName = "NEWS")
public class NewsModel {
    /**
     * Generated on insert and distinct from newsId, which comes from the ID column.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    public int id;

    public final static String ID = "ID";
    @DatabaseField(columnName = "ID")
    public int newsId;

    public final static String DATE = "DATE";
    @DatabaseField(columnName = "DATE")
    public String date;

    public final static String PHOTO = "PHOTO";
    @DatabaseField(columnName = "PHOTO")
    public String photo;

    public final static String VIEWS = "VIEWS";
    @DatabaseField(columnName = "VIEWS")
    public String views;

    public final static String TEXT = "TEXT";
    @DatabaseField(columnName = "TEXT")
    public String text;

    public final static String HEADER = "HEADER";
    @DatabaseField(columnName = "HEADER")
    public String header;

    public final static String ANNOUNCE = "ANNOUNCE";
    @DatabaseField(columnName = "ANNOUNCE")
    public String announce;

    /**
     * Copies every mapped column of the cursor's current row, looked up by the same names the
     * annotations use, so a cursor missing one of them cannot fill that field.
     */
    public static NewsModel fromCursor(Cursor cursr) {
        CursorHelper cursorHelper = CursorHelper.create(cursr);
        NewsModel newsModel = new NewsModel();
        newsModel.id = cursorHelper.getInt("_id");
        newsModel.newsId = cursorHelper.getInt(ID);
        newsModel.date = cursorHelper.getString(DATE);
        newsModel.photo = cursorHelper.getString(PHOTO);
        newsModel.text = cursorHelper.getString(TEXT);
        newsModel.views = cursorHelper.getString(VIEWS);
        newsModel.header = cursorHelper.getString(HEADER);
        newsModel.announce = cursorHelper.getString(ANNOUNCE);
        return newsModel;
    }
}
