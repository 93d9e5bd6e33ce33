/*
 * Holds one region's stream endpoint with its coordinates, radius, priority and a stream-active
 * flag. It is filled from JSON by Gson, stored as a REGION_INFO_MODELS row by ORMLite and passed
 * between components as a Parcel. StationInfoModel.getMainUrl reads the flag, the coordinates and
 * the URL of these records to pick the nearest active region's stream. Writing and reading the
 * Parcel must follow one field order.
 */
package ru.sybeto.android.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

@DatabaseTable(tableName = "REGION_INFO_MODELS")
public class RegionInfoModel implements Parcelable {

    public static final String ID = "ID";
    public static final String NAME = "NAME";
    public static final String PRIORITY = "PRIORITY";
    public static final String RADIUS = "RADIUS";
    public static final String LAT = "LAT";
    public static final String LON = "LON";
    public static final String URL = "URL";
    public static final String STREAM_ACTIVE = "STREAM_ACTIVE";

    @SerializedName(ID)
    @DatabaseField(id = true, columnName = ID)
    private long id;

    @SerializedName(RADIUS)
    @DatabaseField(columnName = RADIUS)
    private int radius;

    @SerializedName(URL)
    @DatabaseField(columnName = URL)
    private String url;

    @SerializedName(NAME)
    @DatabaseField(columnName = NAME)
    private String name;

    /**
     * The flag is stored as an int. isStreamActive returns true only for 1, and getMainUrl in
     * StationInfoModel ignores any region for which it is false.
     */
    @SerializedName(STREAM_ACTIVE)
    @DatabaseField(columnName = STREAM_ACTIVE)
    private int streamActive; //BOOLEAN

    @SerializedName(PRIORITY)
    @DatabaseField(columnName = PRIORITY)
    private int priority;

    /**
     * lat and lon are passed to DistanceCalculator.distance, which ranks regions by their distance
     * from the device.
     */
    @SerializedName(LAT)
    @DatabaseField(columnName = LAT)
    private double lat;

    @SerializedName(LON)
    @DatabaseField(columnName = LON)
    private double lon;

    public static RegionInfoModel fromJson(JSONObject jsonObject) throws JsonSyntaxException {
        return new Gson().fromJson(jsonObject.toString(), RegionInfoModel.class);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStreamActive() {
        return streamActive;
    }

    /**
     * Only the exact value 1 counts as active. Any other number, including 2, is treated as
     * inactive.
     */
    public boolean isStreamActive() {
        return streamActive == 1;
    }

    public void setStreamActive(int streamActive) {
        this.streamActive = streamActive;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public RegionInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is long, int, two strings, two ints, then two doubles, and the Parcel
        // constructor must read in the same sequence. Reading a double where an int was written
        // would misalign every later field.
        dest.writeLong(this.id);
        dest.writeInt(this.radius);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeInt(this.streamActive);
        dest.writeInt(this.priority);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
    }

    /**
     * Mirrors writeToParcel one field at a time, with the same order and the same types.
     */
    protected RegionInfoModel(Parcel in) {
        this.id = in.readLong();
        this.radius = in.readInt();
        this.url = in.readString();
        this.name = in.readString();
        this.streamActive = in.readInt();
        this.priority = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    public static final Creator<RegionInfoModel> CREATOR = new Creator<RegionInfoModel>() {
        public RegionInfoModel createFromParcel(Parcel source) {
            return new RegionInfoModel(source);
        }

        public RegionInfoModel[] newArray(int size) {
            return new RegionInfoModel[size];
        }
    };
}
