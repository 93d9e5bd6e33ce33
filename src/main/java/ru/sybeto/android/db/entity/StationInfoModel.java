/*
 * Holds a station's now-playing data (current, next and previous song details and an intro URL)
 * together with a JSON text listing its streams, stored through ORMLite and loaded from a Cursor
 * row. getStreamUrl parses that stream list, picks the highest- or lowest-quality entry and
 * appends the query string built by getAfterLink. getAfterLink takes an identifier from
 * Device.getId, falls back to the telephony device id and then to a fixed text, and hashes it with
 * MD5 to form the UID and ID parameters. There are no accessors; callers read and write the public
 * fields directly.
 */
package ru.sybeto.android.db.entity;

import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.sybeto.android.helper.cursor.CursorHelper;
import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.hash.MD5;

@DatabaseTable(tableName = "STATIONS_INFO_MODEL")
public class StationInfoModel {
    public final static String ID = "ID";
    private final static String FORMAT = "FORMAT";
    public final static String URL = "URL";
    public final static String QUALITY = "QUALITY";
    public final static String CURRENTSONG = "CURRENTSONG";
    public final static String STREAMS = "STREAMS";
    public final static String NEXTSONG = "NEXTSONG";
    public final static String PREVSONG = "PREVSONG";
    public final static String INTRO_URL = "INTROURL";
    public final static String BANDNAME = "BANDNAME";
    public final static String SONGNAME = "SONGNAME";
    public final static String STARTTIME = "STARTTIME";
    public final static String DURATION = "DURATION";

    /**
     * The row key is taken from the cursor or set by the caller; ORMLite does not generate it.
     */
    @DatabaseField(columnName = "_id", id = true)
    public int id;
    @DatabaseField(columnName = "INTROURL")
    public String introUrl;
    @DatabaseField(columnName = "CURRENTSONGSTARTTIME")
    public String currentSongStartTime;
    @DatabaseField(columnName = "CURRENTSONGDURATION")
    public String currentSongDuration;
    @DatabaseField(columnName = "CURRENTSONGSONGNAME")
    public String currentSongSongName;
    @DatabaseField(columnName = "CURRENTSONGBANDNAME")
    public String currentSongBandName;
    @DatabaseField(columnName = "NEXTSONGSTARTTIME")
    public String nextSongStartTime;
    @DatabaseField(columnName = "NEXTSONGSONGNAME")
    public String nextSongSongName;
    @DatabaseField(columnName = "NEXTSONGBANDNAME")
    public String nextSongBandName;
    @DatabaseField(columnName = "PREVSONGSONGNAME")
    public String prevSongSongName;
    @DatabaseField(columnName = "PREVSONGBANDNAME")
    public String prevSongBandName;
    /**
     * Holds JSON array text in which each element is an object with the QUALITY and URL keys that
     * getStreamUrl reads.
     */
    @DatabaseField(columnName = "STREAMS")
    public String streams;

    /**
     * The column names here repeat the literal strings in the annotations, so renaming a column
     * means changing both places.
     */
    public static StationInfoModel fromCursor(Cursor cursor)
    {
        CursorHelper cursorHelper = CursorHelper.create(cursor);

        StationInfoModel stationInfoModel = new StationInfoModel();
        stationInfoModel.id = cursorHelper.getInt("_id");
        stationInfoModel.introUrl = cursorHelper.getString("INTROURL");
        stationInfoModel.currentSongStartTime = cursorHelper.getString("CURRENTSONGSTARTTIME");
        stationInfoModel.currentSongDuration = cursorHelper.getString("CURRENTSONGDURATION");
        stationInfoModel.currentSongSongName = cursorHelper.getString("CURRENTSONGSONGNAME");
        stationInfoModel.currentSongBandName = cursorHelper.getString("CURRENTSONGBANDNAME");
        stationInfoModel.nextSongStartTime = cursorHelper.getString("NEXTSONGSTARTTIME");
        stationInfoModel.nextSongSongName = cursorHelper.getString("NEXTSONGSONGNAME");
        stationInfoModel.nextSongBandName = cursorHelper.getString("NEXTSONGBANDNAME");
        stationInfoModel.prevSongSongName = cursorHelper.getString("PREVSONGSONGNAME");
        stationInfoModel.prevSongBandName = cursorHelper.getString("PREVSONGBANDNAME");
        stationInfoModel.streams = cursorHelper.getString("STREAMS");

        return stationInfoModel;
    }

    /**
     * Returns null when the array has no usable entry or fails to parse. Entries whose QUALITY
     * string is empty are skipped. A non-numeric QUALITY makes getInt throw, which lands in the
     * catch and also returns null. When only one entry remains, its URL is used whatever the low
     * flag says.
     */
    public String getStreamUrl(Context context, boolean low) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Integer> qualitys = new ArrayList<>();

        try {
            JSONArray streamsArray = new JSONArray(this.streams);

            for (int i = 0; i < streamsArray.length(); i++) {
                JSONObject streamItem = streamsArray.getJSONObject(i);

                if (!streamItem.getString(QUALITY).equals("")) {
                    urls.add(streamItem.getString(URL));
                    qualitys.add(Integer.valueOf(streamItem.getInt(QUALITY)));
                }
            }
            if (urls.size() == 0) {
                return null;
            }

            if (urls.size() == 1) {
                return (String) urls.get(0) + StationInfoModel.getAfterLink(context);
            }

            if (urls.size() >= 2) {
                // The strict comparison keeps the first of several equal maxima, and because hiest
                // starts at 0, a list whose qualities are all 0 or less keeps position 0.
                int hiest = 0;
                int hiestPos = 0;

                for (int i = 0; i < qualitys.size(); i++) {
                    if (hiest < qualitys.get(i).intValue()) {
                        hiest = qualitys.get(i).intValue();
                        hiestPos = i;
                    }
                }

                if (low) {
                    int lowestPos = 0;
                    // Using <= lets a later equal value replace an earlier one: for qualities 128,
                    // 64, 64 the low branch returns index 2, while the high branch returns index
                    // 0.
                    for (int i = 1; i < qualitys.size(); i++) {
                        if (qualitys.get(i).intValue() <= qualitys.get(lowestPos).intValue()) {
                            lowestPos = i;
                        }
                    }
                    return urls.get(lowestPos) + StationInfoModel.getAfterLink(context);
                } else {
                    return urls.get(hiestPos) + StationInfoModel.getAfterLink(context);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each fallback runs only while the id is still null or empty, so the fixed text guarantees
     * the hash always has input. UID is the MD5 of the device id, and ID is the MD5 of a fixed
     * prefix joined to UID, so both are derived from the same device id.
     */
    public static String getAfterLink(Context context) {
        String deviceId = Device.getId(context);
        if (deviceId == null||deviceId.equals("")){
            try {
                TelephonyManager TelephonyMgr = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = TelephonyMgr.getDeviceId(); // Requires READ_PHONE_STATE
            } catch (Exception e) {
                // fall back below
            }
        }
        if (deviceId == null||deviceId.equals("")){
            deviceId = "idgenerationfail";
        }

        String UID = null;
        String ID = null;
        try {
            UID = MD5.create(deviceId);
            ID = MD5.create("SALT_PLACEHOLDER"+UID);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // If hashing throws, UID and ID stay null, and string concatenation writes the text null
        // into both parameters.
        return "?UID="+UID+"&ID="+ID;
    }
}
