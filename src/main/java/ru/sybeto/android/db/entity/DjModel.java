/*
 * Maps one row of the DJS table for OrmLite and builds the same object by hand from a Cursor. The
 * database generates the _id row key, while the separate ID column fills djId. Each column-name
 * constant matches its field's annotation, so fromCursor and the ORM read the same columns.
 */
package ru.sybeto.android.db.entity;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.sybeto.android.helper.cursor.CursorHelper;

@DatabaseTable(tableName = "DJS")
public class DjModel {
    /**
     * Generated on insert and distinct from djId, which comes from the ID column.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    public int id;

    public final static String ID = "ID";
    @DatabaseField(columnName = "ID")
    public int djId;

    public final static String ACTIVE = "ACTIVE";
    @DatabaseField(columnName = "ACTIVE")
    public int active;

    public final static String NAME = "NAME";
    @DatabaseField(columnName = "NAME")
    public String name;

    public final static String DESCRIPTION = "DESCRIPTION";
    @DatabaseField(columnName = "DESCRIPTION")
    public String description;

    public final static String SURNAME = "SURNAME";
    @DatabaseField(columnName = "SURNAME")
    public String surname;

    public final static String MAINPHOTO = "MAINPHOTO";
    @DatabaseField(columnName = "MAINPHOTO")
    public String mainPhoto;

    public final static String LINK = "LINK";
    @DatabaseField(columnName = "LINK")
    public String link;

    /**
     * Copies every mapped column of the cursor's current row, looked up by the same names the
     * annotations use. ACTIVE is kept as a plain int, as stored.
     */
    public static DjModel fromCursor(Cursor cursr) {
        CursorHelper cursorHelper = CursorHelper.create(cursr);
        DjModel djModel = new DjModel();
        djModel.id = cursorHelper.getInt("_id");
        djModel.djId = cursorHelper.getInt(ID);
        djModel.active = cursorHelper.getInt(ACTIVE);
        djModel.name = cursorHelper.getString(NAME);
        djModel.description = cursorHelper.getString(DESCRIPTION);
        djModel.surname = cursorHelper.getString(SURNAME);
        djModel.mainPhoto = cursorHelper.getString(MAINPHOTO);
        djModel.link = cursorHelper.getString(LINK);
       return djModel;
    }
}
