/*
 * Holds one DJ record in three forms: JSON parsed by Gson in fromJson, a row of the DJ_MODELS
 * table mapped by ORMLite, and an Android Parcel. Each string constant serves as both the JSON key
 * and the column name, so a field's JSON key and its column always match. writeToParcel and the
 * Parcel constructor must use the same field order, and CREATOR is what Android calls to rebuild
 * instances from a Parcel.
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

@DatabaseTable(tableName = "DJ_MODELS")
public class DjModel implements Parcelable {

    public static final String ID = "ID";
    public static final String ACTIVE = "ACTIVE";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String SURNAME = "SURNAME";
    public static final String MAINPHOTO = "MAINPHOTO";
    public static final String LINK = "LINK";

    /**
     * ORMLite primary key (id = true), so each stored DJ needs a distinct ID.
     */
    @SerializedName(ID)
    @DatabaseField(id = true, columnName = ID)
    private long id;

    /**
     * The flag is stored as an int, and isActive treats only the value 1 as true, so 0, 2 or -1
     * all read as inactive.
     */
    @SerializedName(ACTIVE)
    @DatabaseField(columnName = ACTIVE)
    private int active; // BOOLEAN

    @SerializedName(NAME)
    @DatabaseField(columnName = NAME)
    private String name;

    @SerializedName(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    private String description;

    @SerializedName(SURNAME)
    @DatabaseField(columnName = SURNAME)
    private String surname;

    @SerializedName(MAINPHOTO)
    @DatabaseField(columnName = MAINPHOTO)
    private String mainPhoto;

    @SerializedName(LINK)
    @DatabaseField(columnName = LINK)
    private String link;

    public static DjModel fromJson(JSONObject jsonObject) throws JsonSyntaxException {
        return new Gson().fromJson(jsonObject.toString(), DjModel.class);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isActive() {
        return active == 1;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public void setMainPhoto(String mainPhoto) {
        this.mainPhoto = mainPhoto;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * ORMLite builds rows through a no-arg constructor before it fills the fields.
     */
    public DjModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, because a Parcel stores no field
        // names. Swapping two writeString calls would silently swap, for example, name and
        // description on the receiving side.
        dest.writeLong(this.id);
        dest.writeInt(this.active);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.surname);
        dest.writeString(this.mainPhoto);
        dest.writeString(this.link);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected DjModel(Parcel in) {
        this.id = in.readLong();
        this.active = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.surname = in.readString();
        this.mainPhoto = in.readString();
        this.link = in.readString();
    }

    public static final Creator<DjModel> CREATOR = new Creator<DjModel>() {
        public DjModel createFromParcel(Parcel source) {
            return new DjModel(source);
        }

        public DjModel[] newArray(int size) {
            return new DjModel[size];
        }
    };
}
