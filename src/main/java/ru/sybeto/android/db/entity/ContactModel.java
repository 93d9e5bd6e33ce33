/*
 * Maps one row of the CONTACTS table, as an OrmLite entity and by hand from a Cursor, and decodes
 * its phones column. That column holds a JSON array of objects. getPhonesArray and
 * getPhonesNamesArray each parse it afresh and collect the PHONE or NAME value of every entry in
 * array order.
 */
package ru.sybeto.android.db.entity;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import ru.sybeto.android.helper.cursor.CursorHelper;

@DatabaseTable(tableName = "CONTACTS")
public class ContactModel {
    @DatabaseField(columnName = "_id", generatedId = true)
    public int id;
    @DatabaseField(columnName = "LATITUDE")
    public String latitude;
    @DatabaseField(columnName = "LONGITUDE")
    public String longitude;
    @DatabaseField(columnName = "ADDRESS")
    public String address;
    @DatabaseField(columnName = "CITY")
    public String city;

    /**
     * Keys inside each entry of the phones JSON, not column names.
     */
    private static final String PHONE = "PHONE";
    private static final String NAME = "NAME";
    @DatabaseField(columnName = "PHONES")
    public String phones;

    public final static String ADDRESS = "ADDRESS";
    public final static String LATITUDE = "LATITUDE";
    public final static String LONGITUDE = "LONGITUDE";
    public final static String CITY = "CITY";

    public final static String PHONES = "PHONES";

    /**
     * Fills every mapped field from the cursor's current row, looking each column up by the same
     * name its annotation uses.
     */
    public static ContactModel fromCursor(Cursor cursor) {
        CursorHelper cursorHelper = CursorHelper.create(cursor);
        ContactModel contactModel = new ContactModel();
        contactModel.id = cursorHelper.getInt("_id");
        contactModel.latitude = cursorHelper.getString(ContactModel.LATITUDE);
        contactModel.longitude = cursorHelper.getString(ContactModel.LONGITUDE);
        contactModel.address = cursorHelper.getString(ContactModel.ADDRESS);
        contactModel.city = cursorHelper.getString(ContactModel.CITY);
        contactModel.phones = cursorHelper.getString(ContactModel.PHONES);
        return contactModel;
    }

    /**
     * For phones [{"PHONE":"123","NAME":"Office"}] this returns ["123"]. A JSON error, such as
     * malformed text or an entry with no PHONE key, is printed and ends parsing, so the list holds
     * only the entries read before it, possibly none.
     */
    public ArrayList<String> getPhonesArray(){
        ArrayList<String> phonesArray = new ArrayList<>();

        try {
            JSONArray phonesJsonArray = new JSONArray(phones);
            for(int i = 0; i < phonesJsonArray.length(); i++) {
                phonesArray.add(phonesJsonArray.getJSONObject(i).getString(PHONE));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phonesArray;
    }

    /**
     * Parses the same way as getPhonesArray but takes NAME. The two lists match index for index
     * when every entry has both keys, and an entry missing either key shortens that list from that
     * point.
     */
    public ArrayList<String> getPhonesNamesArray(){
        ArrayList<String> phonesArray = new ArrayList<>();

        try {
            JSONArray phonesJsonArray = new JSONArray(phones);
            for(int i = 0; i < phonesJsonArray.length(); i++) {
                phonesArray.add(phonesJsonArray.getJSONObject(i).getString(NAME));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phonesArray;
    }



}
