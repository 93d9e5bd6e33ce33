/*
 * Describes one station entry (list position, name, background, description, share texts, icon and
 * link) as an ORMLite row and rebuilds it from a Cursor; the fields are public and have no
 * accessors.
 */
package ru.sybeto.android.db.entity;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.sybeto.android.helper.cursor.CursorHelper;

@DatabaseTable(tableName = "STATIONS")
public class StationModel {
    public final static String ID = "ID";
    public final static String POS = "POS";
    public final static String NAME = "NAME";
    public final static String BG = "BG";
    public final static String DESCRIPTION = "DESCRIPTION";
    public final static String SHARE_APP_MSG = "SHARE_APP_MSG";
    public final static String SHARE_SONG_MSG = "SHARE_SONG_MSG";
    public final static String SHARE_DJ_MSG = "SHARE_DJ_MSG";
    public final static String ICON_LINK = "ICON_LINK";
    public final static String LINK = "LINK";

    /**
     * Local row key that ORMLite assigns on insert. It is separate from stationId, which holds the
     * value of the ID column, so two rows can carry the same stationId.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    public int id;
    @DatabaseField(columnName = "ID")
    public int stationId;
    @DatabaseField(columnName = "POS")
    public int pos;
    @DatabaseField(columnName = "NAME")
    public String name;
    @DatabaseField(columnName = "BG")
    public String bg;
    @DatabaseField(columnName = "DESCRIPTION")
    public String description;
    @DatabaseField(columnName = "SHARE_APP_MSG")
    public String shareAppMsg;
    @DatabaseField(columnName = "SHARE_SONG_MSG")
    public String shareSongMsg;
    @DatabaseField(columnName = "SHARE_DJ_MSG")
    public String shareDjMsg;
    @DatabaseField(columnName = "ICON_LINK")
    public String iconLink;
    @DatabaseField(columnName = "LINK")
    public String link;

    /**
     * Columns are read by literal names that mirror the annotations, so a renamed column must be
     * changed in both places. _id is read back as well, so a model loaded this way keeps its
     * generated key and can update its existing row.
     */
    public static StationModel fromCursor(Cursor cursor)
    {
        CursorHelper cursorHelper = CursorHelper.create(cursor);

        StationModel stationModel = new StationModel();
        stationModel.id = cursorHelper.getInt("_id");
        stationModel.stationId = cursorHelper.getInt("ID");
        stationModel.pos = cursorHelper.getInt("POS");
        stationModel.name = cursorHelper.getString("NAME");
        stationModel.bg = cursorHelper.getString("BG");
        stationModel.description = cursorHelper.getString("DESCRIPTION");
        stationModel.shareAppMsg = cursorHelper.getString("SHARE_APP_MSG");
        stationModel.shareSongMsg = cursorHelper.getString("SHARE_SONG_MSG");
        stationModel.shareDjMsg = cursorHelper.getString("SHARE_DJ_MSG");
        stationModel.iconLink = cursorHelper.getString("ICON_LINK");
        stationModel.link = cursorHelper.getString("LINK");

        return stationModel;
    }
}
