/*
 * Holds the same program data as ProgramModel plus an int remind value, stored in its own
 * PROGRAM_REMIND_MODELS table through ORMLite and passed between components as a Parcelable. Its
 * fields carry no @SerializedName, so fromJson matches JSON keys to the Java field names (id,
 * description, remind and so on) rather than to the upper-case column constants. getTextTime
 * splits the description the same way ProgramModel's does.
 */
package ru.sybeto.android.db.models.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

import ru.sybeto.android.db.models.persister.IntervalsPersister;

@DatabaseTable(tableName = ProgramRemindModel.TABLE_NAME)
public class ProgramRemindModel implements Parcelable {

    public static final String TABLE_NAME = "PROGRAM_REMIND_MODELS";

    /**
     * Reads the fields in the order writeToParcel writes them, with remind last. A new field has
     * to be appended at the same position in both methods.
     */
    protected ProgramRemindModel(Parcel in) {
        this.id = in.readLong();
        this.description = in.readString();
        this.photo = in.readString();
        this.intervals = in.readParcelable(Intervals.class.getClassLoader());
        this.name = in.readString();
        this.photoPreview = in.readString();
        this.remind = in.readInt();
    }

    public ProgramRemindModel() {
    }

    public static final String ID = "ID";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String PHOTO = "PHOTO";
    public static final String INTERVALS = "INTERVALS";
    public static final String NAME = "NAME";
    public static final String PHOTOPREVIEW = "PHOTOPREVIEW";
    public static final String REMIND = "REMIND";

    @DatabaseField(columnName = ID, id = true)
    private long id;
    
    @DatabaseField(columnName = DESCRIPTION)
    private String description;

    @DatabaseField(columnName = PHOTO)
    private String photo;

    /**
     * Kept in one column through IntervalsPersister; in a Parcel it is written as a nested
     * Parcelable.
     */
    @DatabaseField(columnName = INTERVALS, persisterClass = IntervalsPersister.class)
    private Intervals intervals;

    @DatabaseField(columnName = NAME)
    private String name;

    @DatabaseField(columnName = PHOTOPREVIEW)
    private String photoPreview;

    /**
     * Plain int column. When the JSON passed to fromJson has no remind key, it stays at the
     * default 0.
     */
    @DatabaseField(columnName = REMIND)
    private int remind;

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

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    /**
     * The JSONObject goes through its string form because Gson parses text. Keys are matched by
     * field name, so "remind" fills this field and "REMIND" does not.
     */
    public static ProgramRemindModel fromJson(JSONObject jsonObject) throws JsonSyntaxException {
        return new Gson().fromJson(jsonObject.toString(), ProgramRemindModel.class);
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
        dest.writeInt(this.remind);
    }

    public static final Creator<ProgramRemindModel> CREATOR = new Creator<ProgramRemindModel>() {
        @Override
        public ProgramRemindModel createFromParcel(Parcel source) {
            return new ProgramRemindModel(source);
        }

        @Override
        public ProgramRemindModel[] newArray(int size) {
            return new ProgramRemindModel[size];
        }
    };

    /**
     * Same split as in ProgramModel: for "<u>07:30</u>Stretch", start is 0 and end is 8, so time
     * is "07:30" and text is "Stretch". Text before <u> is discarded, and with no <u> the whole
     * description is returned with an empty time.
     */
    public String[] getTextTime() {
        String text = description;
        String time = "";

        int start = text.indexOf("<u>");
        int end = text.indexOf("</u>");

        if (start != -1) {
            time = text.substring(start + 3, end).replace("<b>", "").replace("</b>", "");
            text = text.substring(end + 4);
        }

        return new String[] { text, time };
    }
}
