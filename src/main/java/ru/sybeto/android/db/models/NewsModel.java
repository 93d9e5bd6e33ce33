/*
 * Describes a news item in three forms. Gson builds it from a JSON object in fromJson, ORMLite
 * stores each field as a column of NEWS_MODELS, and Parcelable carries it between Android
 * components. The parcel methods and the Parcel constructor share one fixed field order, which
 * must stay in step when a field is added or moved.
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

/**
 * One news item of the NEWS array. Each constant is both the Gson key and the ORMLite column name.
 */
@DatabaseTable(tableName = "NEWS_MODELS")
public class NewsModel implements Parcelable {

    /**
     * Each constant feeds both annotations of its field, so renaming it changes the expected JSON
     * key and the column name together.
     */
    public static final String ID = "ID";
    public static final String DATE = "DATE";
    public static final String PHOTO = "PHOTO";
    public static final String VIEWS = "VIEWS";
    public static final String TEXT = "TEXT";
    public static final String HEADER = "HEADER";
    public static final String ANNOUNCE = "ANNOUNCE";

    /**
     * The server's news id is the primary key, so a news item met again on a later page updates
     * its row instead of adding a second one.
     */
    @SerializedName(ID)
    @DatabaseField(id = true, columnName = ID)
    private long id;

    /**
     * The date is kept as the server's text and is not parsed here.
     */
    @SerializedName(DATE)
    @DatabaseField(columnName = DATE)
    private String date;

    @SerializedName(PHOTO)
    @DatabaseField(columnName = PHOTO)
    private String photo;

    /**
     * The views count is held as text. Gson reads a JSON number under this key as its text too.
     */
    @SerializedName(VIEWS)
    @DatabaseField(columnName = VIEWS)
    private String views;

    /**
     * Full text, HTML.
     */
    @SerializedName(TEXT)
    @DatabaseField(columnName = TEXT)
    private String text;

    @SerializedName(HEADER)
    @DatabaseField(columnName = HEADER)
    private String header;

    /**
     * Short text, HTML.
     */
    @SerializedName(ANNOUNCE)
    @DatabaseField(columnName = ANNOUNCE)
    private String announce;

    /**
     * ORMLite needs this no-argument constructor to build objects from rows.
     */
    public NewsModel() {
    }

    /**
     * The object goes through its text form into a new Gson. Missing keys leave defaults, such as
     * id 0 and null strings. A value Gson cannot convert, such as "ID":"abc", throws
     * JsonSyntaxException.
     */
    public static NewsModel fromJson(JSONObject jsonObject) throws JsonSyntaxException {
        return new Gson().fromJson(jsonObject.toString(), NewsModel.class);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAnnounce() {
        return announce;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, date, photo, views, text, header, announce. A field written in a
        // different place than it is read would shift every later value.
        dest.writeLong(this.id);
        // A null string is written as null and read back as null.
        dest.writeString(this.date);
        dest.writeString(this.photo);
        dest.writeString(this.views);
        dest.writeString(this.text);
        dest.writeString(this.header);
        dest.writeString(this.announce);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected NewsModel(Parcel in) {
        this.id = in.readLong();
        this.date = in.readString();
        this.photo = in.readString();
        this.views = in.readString();
        this.text = in.readString();
        this.header = in.readString();
        this.announce = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild items and to make
     * arrays of them.
     */
    public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
        public NewsModel createFromParcel(Parcel source) {
            return new NewsModel(source);
        }

        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };
}
