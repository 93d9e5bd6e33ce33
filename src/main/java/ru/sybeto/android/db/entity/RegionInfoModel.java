/*
 * Maps one region record (numeric id, radius, url, name, stream flag, priority, latitude,
 * longitude) to an ORMLite table, and converts it to and from a Cursor row, an org.json object and
 * that object's string form. The same upper-case constants serve as column names and JSON keys, so
 * fields read from a cursor can be written with toJson and read back by fromJson under matching
 * keys. Setters return this so calls can be chained. The stream flag is an int 0 or 1 in storage
 * and JSON but a boolean in the accessors.
 */
package ru.sybeto.android.db.entity;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.sybeto.android.helper.cursor.CursorHelper;

@DatabaseTable(tableName = "REGION_INFO_MODEL")
public class RegionInfoModel
{
    /**
     * Each constant is both a column name in the annotations below and a JSON key in fromJson and
     * toJson, so changing one renames the column and the key together.
     */
    public final static String ID = "ID";
    public final static String RADIUS = "RADIUS";
    public final static String URL = "URL";
    public final static String NAME = "NAME";
    public final static String STREAM_ACTIVE = "STREAM_ACTIVE";
    public final static String PRIORITY = "PRIORITY";
    public final static String LAT = "LAT";
    public final static String LON = "LON";

    /**
     * The primary key comes from the caller or the JSON rather than being generated by ORMLite, so
     * two records with the same id map to the same row.
     */
    @DatabaseField(columnName = ID, id = true)
    private long id;
    @DatabaseField(columnName = RADIUS)
    private int radius;
    @DatabaseField(columnName = URL)
    private String url;
    @DatabaseField(columnName = NAME)
    private String name;
    /**
     * Kept as an int so the column holds 0 or 1; callers go through the boolean accessors below.
     */
    @DatabaseField(columnName = STREAM_ACTIVE)
    private int streamActive;
    @DatabaseField(columnName = PRIORITY)
    private int priority;
    @DatabaseField(columnName = LAT)
    private double lat;
    @DatabaseField(columnName = LON)
    private double lon;

    public long getId() {
        return id;
    }

    public RegionInfoModel setId(long id) {
        this.id = id;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public RegionInfoModel setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RegionInfoModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getName() {
        return name;
    }

    public RegionInfoModel setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Any nonzero value reads as true, so a 2 that arrived from JSON or the cursor still means
     * active.
     */
    public boolean getStreamActive() {
        return streamActive == 0 ? false : true;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException; true stores 1 and false
     * stores 0.
     */
    public RegionInfoModel setStreamActive(Boolean streamActive) {
        if (streamActive) {
            this.streamActive = 1;
        } else {
            this.streamActive = 0;
        }

        return this;
    }

    public int getPriority() {
        return priority;
    }

    public RegionInfoModel setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public RegionInfoModel setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLon() {
        return lon;
    }

    public RegionInfoModel setLon(double lon) {
        this.lon = lon;
        return this;
    }

    /**
     * Each column is read by the same constant its annotation uses, and the fields are assigned
     * directly rather than through setters, so streamActive keeps whatever int the row holds.
     */
    public static RegionInfoModel fromCursor(Cursor cursor)
    {
        CursorHelper cursorHelper = CursorHelper.create(cursor);

        RegionInfoModel regionInfoModel = new RegionInfoModel();
        regionInfoModel.id = cursorHelper.getLong(ID);
        regionInfoModel.radius = cursorHelper.getInt(RADIUS);
        regionInfoModel.url = cursorHelper.getString(URL);
        regionInfoModel.name = cursorHelper.getString(NAME);
        regionInfoModel.streamActive = cursorHelper.getInt(STREAM_ACTIVE);
        regionInfoModel.priority = cursorHelper.getInt(PRIORITY);
        regionInfoModel.lat = cursorHelper.getDouble(LAT);
        regionInfoModel.lon = cursorHelper.getDouble(LON);

        return regionInfoModel;
    }

    /**
     * A key that is missing or JSON null leaves its field at the default of 0, 0.0 or null. For
     * present keys the opt getters fall back to 0, NaN or the value's string form instead of
     * throwing; only ID uses getLong, and its failure is caught and leaves id at 0.
     */
    public static RegionInfoModel fromJson(JSONObject jsonObject) {
        RegionInfoModel jsonRegionInfoModel = new RegionInfoModel();

        if (!jsonObject.isNull(ID)) {
            try {
                jsonRegionInfoModel.id = jsonObject.getLong(ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!jsonObject.isNull(RADIUS)) {
            jsonRegionInfoModel.radius = jsonObject.optInt(RADIUS);
        }

        if (!jsonObject.isNull(URL)) {
            jsonRegionInfoModel.url = jsonObject.optString(URL);
        }

        if (!jsonObject.isNull(NAME)) {
            jsonRegionInfoModel.name = jsonObject.optString(NAME);
        }

        if (!jsonObject.isNull(STREAM_ACTIVE)) {
            jsonRegionInfoModel.streamActive = jsonObject.optInt(STREAM_ACTIVE);
        }

        if (!jsonObject.isNull(PRIORITY)) {
            jsonRegionInfoModel.priority = jsonObject.optInt(PRIORITY);
        }

        if (!jsonObject.isNull(LAT)) {
            jsonRegionInfoModel.lat = jsonObject.optDouble(LAT);
        }

        if (!jsonObject.isNull(LON)) {
            jsonRegionInfoModel.lon = jsonObject.optDouble(LON);
        }

        return jsonRegionInfoModel;
    }

    /**
     * Numeric fields are always written, while url and name are left out when null, which fromJson
     * reads back as null. A put that throws, such as for a NaN or infinite lat or lon, is caught,
     * and only that key is omitted.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(ID, this.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put(RADIUS, this.radius);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.url != null) {
            try {
                jsonObject.put(URL, this.url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.name != null) {
            try {
                jsonObject.put(NAME, this.name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            jsonObject.put(STREAM_ACTIVE, this.streamActive);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put(PRIORITY, this.priority);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put(LAT, this.lat);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put(LON, this.lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Parses the text as a JSON object and hands it to fromJson; malformed text throws
     * JSONException to the caller.
     */
    public static RegionInfoModel fromModelString(String stringModel) throws JSONException {
        return fromJson(new JSONObject(stringModel));
    }

    /**
     * String counterpart of fromModelString: a model with id 5 and a null name yields text with ID
     * 5 and no NAME key.
     */
    public String toModelString() {
        JSONObject modelJsonObject = toJson();
        return modelJsonObject != null ? modelJsonObject.toString() : null;
    }
}
