/*
 * Describes a program record stored in the PROGRAM_MODELS table through ORMLite, read from JSON
 * through Gson, and passed between Android components as a Parcelable. The same upper-case
 * constants name both the database columns and the JSON keys, so renaming one changes both
 * mappings. Instances come from the no-arg constructor, from fromJson, or from CREATOR reading a
 * Parcel. getTextTime then splits the stored description into body text and a time label.
 */
package ru.sybeto.android.db.models.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

import ru.sybeto.android.db.models.persister.IntervalsPersister;

@DatabaseTable(tableName = ProgramModel.TABLE_NAME)
public class ProgramModel implements Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them (id, description, photo,
     * intervals, name, photoPreview). A change to one order must be mirrored in the other, or
     * values land in the wrong fields.
     */
    protected ProgramModel(Parcel in) {
        this.id = in.readLong();
        this.description = in.readString();
        this.photo = in.readString();
        this.intervals = in.readParcelable(Intervals.class.getClassLoader());
        this.name = in.readString();
        this.photoPreview = in.readString();
    }

    public ProgramModel() {
    }

    public static final String TABLE_NAME = "PROGRAM_MODELS";

    public static final String ID = "ID";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String PHOTO = "PHOTO";
    public static final String INTERVALS = "INTERVALS";
    public static final String NAME = "NAME";
    public static final String PHOTOPREVIEW = "PHOTOPREVIEW";

    @SerializedName(ID)
    @DatabaseField(columnName = ID, id = true)
    private long id;

    @SerializedName(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    private String description;

    @SerializedName(PHOTO)
    @DatabaseField(columnName = PHOTO)
    private String photo;

    /**
     * Stored in a single column through IntervalsPersister, and parcelled as a nested Parcelable
     * using the Intervals class loader.
     */
    @SerializedName(INTERVALS)
    @DatabaseField(columnName = INTERVALS, persisterClass = IntervalsPersister.class)
    private Intervals intervals;

    @SerializedName(NAME)
    @DatabaseField(columnName = NAME)
    private String name;

    @SerializedName(PHOTOPREVIEW)
    @DatabaseField(columnName = PHOTOPREVIEW)
    private String photoPreview;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoPreview() {
        return photoPreview;
    }

    public void setPhotoPreview(String photoPreview) {
        this.photoPreview = photoPreview;
    }

    public Intervals getIntervals() {
        return intervals;
    }

    public void setIntervals(Intervals intervals) {
        this.intervals = intervals;
    }

    public static ProgramModel fromJson(JSONObject jsonObject) throws JsonSyntaxException {
        return new Gson().fromJson(jsonObject.toString(), ProgramModel.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.description);
        dest.writeString(this.photo);
        dest.writeParcelable(this.intervals, flags);
        dest.writeString(this.name);
        dest.writeString(this.photoPreview);
    }

    public static final Creator<ProgramModel> CREATOR = new Creator<ProgramModel>() {
        @Override
        public ProgramModel createFromParcel(Parcel source) {
            return new ProgramModel(source);
        }

        @Override
        public ProgramModel[] newArray(int size) {
            return new ProgramModel[size];
        }
    };

    /**
     * Returns {text, time}. When the description contains <u>, the underlined span with <b> and
     * </b> removed becomes time, everything after </u> becomes text, and anything before <u> is
     * dropped. For "<u><b>10:00</b></u>Run", start is 0 and end is 15, so time is "10:00" and text
     * is "Run". Without <u>, text is the whole description and time stays empty.
     */
    public String[] getTextTime() {
        String text = description;
        String time = "";

        int start = text.indexOf("<u>");
        int end = text.indexOf("</u>");

        if (start != -1) {
            // The offsets 3 and 4 are the lengths of "<u>" and "</u>", so both tags are left out
            // of the results.
            time = text.substring(start + 3, end).replace("<b>", "").replace("</b>", "");
            text = text.substring(end + 4);
        }

        return new String[] { text, time };
    }
}
