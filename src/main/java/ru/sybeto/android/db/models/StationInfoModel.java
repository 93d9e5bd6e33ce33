/*
 * Describes a radio station: its id, name, intro URL, a list of streams and the current song. It
 * is loaded from JSON by Gson, stored in STATION_INFO_MODELS with the list and the song written
 * through custom ORMLite persisters, and passed as a Parcel. getStreamUrl holds the main logic.
 * For station 2616 with a positive stored location, it asks getMainUrl for the nearest active
 * region's URL. Otherwise it picks a stream by quality. In either case it appends the query string
 * built by getAfterLink, which hashes the device UID with MD5 and then hashes that result again
 * after a fixed prefix.
 */
package ru.sybeto.android.db.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import by.soldeto.lib.helper.DistanceCalculator;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONObject;

import ru.sybeto.android.data.LocationData;
import ru.sybeto.android.data.UidData;
import ru.sybeto.android.db.models.persister.ListStreamModelPersister;
import ru.sybeto.android.db.models.persister.SongModelPersister;
import ru.sybeto.android.helper.MD5;

@DatabaseTable(tableName = "STATION_INFO_MODELS")
public class StationInfoModel implements Parcelable {

    /**
     * These constants serve both as JSON keys and as ORMLite column names.
     */
    public static final String ID = "ID";
    public static final String NAME = "NAME";
    public static final String INTRO_URL = "INTROURL";
    public static final String STREAMS = "STREAMS";
    public static final String CURRENTSONG = "CURRENTSONG";
    public static final String PREVSONG = "PREVSONG";
    public static final String NEXTSONG = "NEXTSONG";

    @SerializedName(ID)
    @DatabaseField(id = true, columnName = ID)
    private long id;

    @SerializedName(NAME)
    @DatabaseField(columnName = NAME)
    private String name;

    @SerializedName(INTRO_URL)
    @DatabaseField(columnName = INTRO_URL)
    private String introUrl;

    /**
     * The list is stored in a single column through ListStreamModelPersister, and in a Parcel it
     * travels as a typed list.
     */
    @SerializedName(STREAMS)
    @DatabaseField(columnName = STREAMS, persisterClass = ListStreamModelPersister.class)
    private List<StreamModel> streams;

    @SerializedName(CURRENTSONG)
    @DatabaseField(columnName = CURRENTSONG, persisterClass = SongModelPersister.class)
    private SongModel currentSong;

    /**
     * Gson fills streams and currentSong as nested objects from the STREAMS and CURRENTSONG keys.
     * A null argument throws NullPointerException.
     */
    public static StationInfoModel fromJson(JSONObject jsonObject) throws JsonSyntaxException {
        return new Gson().fromJson(jsonObject.toString(), StationInfoModel.class);
    }

    /**
     * If MD5 throws NoSuchAlgorithmException, the trace is printed and both values stay null,
     * giving the text "?UID=null&ID=null".
     */
    public static String getAfterLink(Context context) {
        UidData uidData = UidData.create(context);
        String deviceUid = uidData.getUid();
        String uid = null;
        String id = null;
        try {
            uid = MD5.create(deviceUid);
            // ID hashes the fixed prefix joined with the already hashed uid, not with the raw
            // device UID.
            id = MD5.create("YOUR_SALT_HERE" + uid);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "?UID=" + uid + "&ID=" + id;
    }

    public String getStreamUrl(Context context, List<RegionInfoModel> regionInfoModels, boolean low) {
        String url = null;
        // The regional lookup runs only for id 2616, only when both stored coordinates are above
        // zero, and only when at least one region is given. Any other case goes to the stream list
        // below.
        if (getId() == 2616 && LocationData.create(context).getLat() > 0 && LocationData.create(context).getLon() > 0 && regionInfoModels != null && regionInfoModels.size() > 0) {
            Float myLat = LocationData.create(context).getLat();
            Float myLon = LocationData.create(context).getLon();
            if (myLat != null && myLon != null) {
                String mainUrl = getMainUrl(regionInfoModels, (double) myLat, (double) myLon);
                // When no active region has a usable URL, control falls through to the stream
                // choice with url still null.
                if (mainUrl != null) {
                    url = mainUrl + getAfterLink(context);
                    return url;
                }
            }
        }
        // Returns null here, because the regional branch never leaves url set when it falls
        // through.
        if (streams == null || streams.size() == 0) {
            return url;
        } else if (streams.size() == 1) {
            // A single stream is used whatever the value of low.
            url = streams.get(0).getUrl() + getAfterLink(context);
            return url;
        } else {
            // High picks the best stream and low the poorest. A later stream takes the lead
            // only with strictly higher quality, so ties keep the earlier index for high and the
            // later one for low. E.g. qualities [64, 128, 32]: high picks index 1, low index 2.
            if (streams.size() >= 2) {
                // The search starts at quality 0, so if every quality is zero or negative, high
                // keeps index 0.
                int hightestQuality = 0;
                int hightestQualityIndex = 0;
                for (int i = 0; i < streams.size(); i++) {
                    if (hightestQuality < streams.get(i).getQuality()) {
                        hightestQuality = streams.get(i).getQuality();
                        hightestQualityIndex = i;
                    }
                }
                if (low) {
                    int lowestQualityIndex = 0;
                    // The loop starts at 1 because index 0 is already the first candidate.
                    for (int i = 1; i < streams.size(); i++) {
                        if (streams.get(i).getQuality() <= streams.get(lowestQualityIndex).getQuality()) {
                            lowestQualityIndex = i;
                        }
                    }
                    url = streams.get(lowestQualityIndex).getUrl() + getAfterLink(context);
                } else {
                    url = streams.get(hightestQualityIndex).getUrl() + getAfterLink(context);
                }
            }
        }
        return url;
    }

    /**
     * Scans the list once. The first active region becomes the candidate, and a later active
     * region replaces it only when strictly closer, so an equal distance keeps the earlier region.
     * Inactive regions are never chosen. Distances come from DistanceCalculator.distance with the
     * unit argument "K".
     */
    private String getMainUrl(List<RegionInfoModel> regionInfoModels, Double myLat, Double myLon) {
        RegionInfoModel nearestRegionMoidel = null;
        for (RegionInfoModel regionInfoModel : regionInfoModels) {
            if (nearestRegionMoidel == null) {
                if (regionInfoModel.isStreamActive()) {
                    nearestRegionMoidel = regionInfoModel;
                }
            } else {
                if (regionInfoModel.isStreamActive()) {
                    double distacneFromMeToModel = DistanceCalculator.distance(myLat, myLon, regionInfoModel.getLat(), regionInfoModel.getLon(), "K");
                    double distacneFromMeToNearestModel = DistanceCalculator.distance(myLat, myLon, nearestRegionMoidel.getLat(), nearestRegionMoidel.getLon(), "K");
                    if (distacneFromMeToNearestModel > distacneFromMeToModel) {
                        nearestRegionMoidel = regionInfoModel;
                    }
                }
            }
        }
        // Only the chosen region's URL is checked. If that URL is null, empty or the literal text
        // "null", the method returns null even when other active regions have valid URLs.
        if (nearestRegionMoidel != null && nearestRegionMoidel.getUrl() != null && nearestRegionMoidel.getUrl().length() > 0 && !nearestRegionMoidel.getUrl().equals("null")) {
            return nearestRegionMoidel.getUrl();
        }
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SongModel getCurrentSong() {
        return currentSong;
    }

    public void setCurrentSong(SongModel currentSong) {
        this.currentSong = currentSong;
    }

    public List<StreamModel> getStreams() {
        return streams;
    }

    public void setStreams(List<StreamModel> streams) {
        this.streams = streams;
    }

    public StationInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, name, introUrl, song, then streams, and the Parcel constructor reads in
        // the same order.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.introUrl);
        dest.writeParcelable(this.currentSong, flags);
        dest.writeTypedList(streams);
    }

    protected StationInfoModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.introUrl = in.readString();
        // The SongModel class loader lets readParcelable resolve the class that writeParcelable
        // recorded.
        this.currentSong = in.readParcelable(SongModel.class.getClassLoader());
        // StreamModel.CREATOR rebuilds each element that writeTypedList wrote.
        this.streams = in.createTypedArrayList(StreamModel.CREATOR);
    }

    public static final Creator<StationInfoModel> CREATOR = new Creator<StationInfoModel>() {
        public StationInfoModel createFromParcel(Parcel source) {
            return new StationInfoModel(source);
        }

        public StationInfoModel[] newArray(int size) {
            return new StationInfoModel[size];
        }
    };
}
