package ru.sybeto.android.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One stream of a station, an element of the STREAMS array of the station info. It has no table
 * of its own: the list is stored as JSON in one column through ListStreamModelPersister.
 */
public class StreamModel implements Parcelable {

    public static final String URL = "URL";
    public static final String QUALITY = "QUALITY";
    public static final String FORMAT = "FORMAT";

    /**
     * Stream address without the query suffix that StationInfoModel.getAfterLink adds.
     */
    @SerializedName(URL)
    private String url;

    /**
     * Bit rate; the highest one marks the high-quality stream.
     */
    @SerializedName(QUALITY)
    private int quality;

    @SerializedName(FORMAT)
    private String format;

    public StreamModel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.quality);
        dest.writeString(this.format);
    }

    protected StreamModel(Parcel in) {
        this.url = in.readString();
        this.quality = in.readInt();
        this.format = in.readString();
    }

    public static final Creator<StreamModel> CREATOR = new Creator<StreamModel>() {
        public StreamModel createFromParcel(Parcel source) {
            return new StreamModel(source);
        }

        public StreamModel[] newArray(int size) {
            return new StreamModel[size];
        }
    };
}
