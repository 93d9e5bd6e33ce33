/*
 * Describes one station as a row of the STATION_MODELS table, as an object Gson can fill from
 * JSON, and as a Parcelable that can travel in a Parcel. The same upper-case constants serve as
 * column names and JSON keys, so a JSON object with keys such as NAME or ICON_LINK maps straight
 * onto the stored columns. The background link is rewritten for the device screen when it is read
 * through getBg, which relies on getSize.
 */
package ru.sybeto.android.db.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import by.soldeto.lib.helper.convertation.DP;
import by.soldeto.lib.helper.device.Device;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

@DatabaseTable(tableName = "STATION_MODELS")
public class StationModel implements Parcelable {
    /**
     * Each constant is both the ORMLite column name and the Gson serialized key, so renaming one
     * changes the table schema and the expected JSON key together.
     */
    public static final String ID = "ID";
    public static final String NAME = "NAME";
    public static final String BG = "BG";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String SHARE_APP_MSG = "SHARE_APP_MSG";
    public static final String SHARE_SONG_MSG = "SHARE_SONG_MSG";
    public static final String SHARE_DJ_MSG = "SHARE_DJ_MSG";
    public static final String ICON_LINK = "ICON_LINK";
    public static final String LINK = "LINK";

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<StationModel> CREATOR = new Parcelable.Creator<StationModel>() {
        @Override
        public StationModel createFromParcel(Parcel source) {
            return new StationModel(source);
        }

        @Override
        public StationModel[] newArray(int size) {
            return new StationModel[size];
        }
    };

    /**
     * The database generates this id when the row is inserted; a model built in code holds 0 until
     * then.
     */
    @SerializedName(ID)
    @DatabaseField(columnName = ID, generatedId = true)
    private long id;

    @SerializedName(NAME)
    @DatabaseField(columnName = NAME)
    private String name;

    /**
     * Background image link that may contain 960; read it through getBg, which swaps that text for
     * a screen-dependent size.
     */
    @SerializedName(BG)
    @DatabaseField(columnName = BG)
    private String bg;

    @SerializedName(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    private String description;

    @SerializedName(SHARE_APP_MSG)
    @DatabaseField(columnName = SHARE_APP_MSG)
    private String shareAppMsg;

    @SerializedName(SHARE_SONG_MSG)
    @DatabaseField(columnName = SHARE_SONG_MSG)
    private String shareSongMsg;

    @SerializedName(SHARE_DJ_MSG)
    @DatabaseField(columnName = SHARE_DJ_MSG)
    private String shareDjMsg;

    @SerializedName(ICON_LINK)
    @DatabaseField(columnName = ICON_LINK)
    private String iconLink;

    @SerializedName(LINK)
    @DatabaseField(columnName = LINK)
    private String link;

    public StationModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, id first and then the eight
     * strings; changing one order without the other shifts every value into the wrong field.
     */
    protected StationModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.bg = in.readString();
        this.description = in.readString();
        this.shareAppMsg = in.readString();
        this.shareSongMsg = in.readString();
        this.shareDjMsg = in.readString();
        this.iconLink = in.readString();
        this.link = in.readString();
    }

    /**
     * Turns the JSONObject back into text and lets Gson map it by the SerializedName keys. Unknown
     * keys are ignored, missing ones leave fields at null or 0, malformed text throws
     * JsonSyntaxException, and a null jsonObject throws NullPointerException.
     */
    public static StationModel fromJson(JSONObject jsonObject) throws JsonSyntaxException {
        return new Gson().fromJson(jsonObject.toString(), StationModel.class);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBg(Context context) {
        // Every occurrence of 960 in the link is replaced by the size from getSize; for example
        // bg_960.jpg on a phone 1920 pixels tall becomes bg_1920.jpg. A null link is returned as
        // null.
        return null != bg ? bg.replace("960", getSize(context)) : bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareAppMsg() {
        return shareAppMsg;
    }

    public void setShareAppMsg(String shareAppMsg) {
        this.shareAppMsg = shareAppMsg;
    }

    public String getShareSongMsg() {
        return shareSongMsg;
    }

    public void setShareSongMsg(String shareSongMsg) {
        this.shareSongMsg = shareSongMsg;
    }

    public String getShareDjMsg() {
        return shareDjMsg;
    }

    public void setShareDjMsg(String shareDjMsg) {
        this.shareDjMsg = shareDjMsg;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.bg);
        dest.writeString(this.description);
        dest.writeString(this.shareAppMsg);
        dest.writeString(this.shareSongMsg);
        dest.writeString(this.shareDjMsg);
        dest.writeString(this.iconLink);
        dest.writeString(this.link);
    }

    /**
     * Picks the smallest of 800, 1280, 1920 and 2560 that is not below the screen dimension,
     * capped at 2560. Width is tested on tablets and height on other devices. Each later check
     * overwrites the earlier result, so the largest threshold passed wins: a tablet 1200 pixels
     * wide passes only the 800 check and gets 1280, while exactly 800 keeps 800.
     */
    public CharSequence getSize(Context context) {
        String size = "800";
        DisplayMetrics dm = DP.getMetrix(context);
        if (Device.isTablet(context)) {
            if (dm.widthPixels > 800) {
                size = "1280";
            }
            if (dm.widthPixels > 1280) {
                size = "1920";
            }
            if (dm.widthPixels > 1920) {
                size = "2560";
            }
        } else {
            if (dm.heightPixels > 800) {
                size = "1280";
            }
            if (dm.heightPixels > 1280) {
                size = "1920";
            }
            if (dm.heightPixels > 1920) {
                size = "2560";
            }
        }

        return size;
    }
}
