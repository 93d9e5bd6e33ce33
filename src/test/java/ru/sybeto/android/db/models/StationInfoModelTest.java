package ru.sybeto.android.db.models;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.TestDevice;
import ru.sybeto.android.data.SettingsData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StationInfoModelTest {

    private static final String HIGH = "stream/rock_128.mp3";
    private static final String LOW = "stream/rock_32.mp3";

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    /**
     * Of two streams the quality setting picks the better or the other one, in whichever order
     * the server lists them, as RadioService asks when it starts playing.
     */
    @Test
    public void streamUrlOfTwoFollowsQualitySetting() throws JSONException {
        final Context context = TestDevice.app();
        final StationInfoModel highFirst = info(HIGH, 128, LOW, 32);
        final StationInfoModel lowFirst = info(LOW, 32, HIGH, 128);
        // The expected URL is the chosen stream followed by whatever getAfterLink returns for this
        // context, so the test does not depend on what that suffix holds.
        final String afterLink = StationInfoModel.getAfterLink(context);

        SettingsData.create(context).setQualityLow(false);
        // Each call reads the quality setting through a new SettingsData, so getStreamUrl gets the
        // stored value rather than one held in memory.
        assertEquals(HIGH + afterLink, highFirst.getStreamUrl(context, null, SettingsData.create(context).getQualityLow()));
        assertEquals(HIGH + afterLink, lowFirst.getStreamUrl(context, null, SettingsData.create(context).getQualityLow()));

        SettingsData.create(context).setQualityLow(true);
        assertEquals(LOW + afterLink, highFirst.getStreamUrl(context, null, SettingsData.create(context).getQualityLow()));
        assertEquals(LOW + afterLink, lowFirst.getStreamUrl(context, null, SettingsData.create(context).getQualityLow()));
    }

    /**
     * A song that began just before noon or midnight (UTC+3, the server's time) and ends in a
     * few seconds: RadioService polls again at its end, not half a day later.
     */
    @Test
    public void songAcrossNoonOrMidnightEndsInSeconds() throws JSONException {
        final long halfDay = 12 * 60 * 60;
        // Seconds since the last noon or midnight in UTC+3: Unix seconds plus three hours, modulo
        // 43200. For example, 14:00:10 UTC is 17:00:10 in UTC+3, which gives 5 h 10 s, or 18010.
        final long sinceNoonOrMidnight = (System.currentTimeMillis() / 1000 + 3 * 60 * 60) % halfDay;
        // The song starts at 11:59:59 and lasts the time since the boundary plus five seconds, so
        // it ends about four seconds from now. With 18010 s the duration is 18015 s, formatted as
        // "05:00:15".
        final long duration = sinceNoonOrMidnight + 5;
        final StationInfoModel info = StationInfoModel.fromJson(new JSONObject("{\"ID\":2617,\"CURRENTSONG\":"
                + "{\"SONGNAME\":\"Песня\",\"STARTTIME\":\"11:59:59\",\"DURATION\":\""
                + String.format("%02d:%02d:%02d", duration / 3600, duration / 60 % 60, duration % 60) + "\"}}"));
        final long left = info.getCurrentSong().getSongLeftTimeInMills();
        // The message carries the actual value, so a failure shows how far off it was. A left time
        // half a day too long, or one of zero or less, both fail.
        assertTrue("left " + left, left > 0 && left <= 5000);
    }

    /**
     * Builds a station with two mp3 streams in the given order. The expected results show that
     * getStreamUrl returns the chosen URL as given, with only the after-link appended.
     */
    private static StationInfoModel info(String firstUrl, int firstQuality, String secondUrl, int secondQuality) throws JSONException {
        return StationInfoModel.fromJson(new JSONObject("{\"ID\":2617,\"NAME\":\"Рок\",\"STREAMS\":["
                + "{\"URL\":\"" + firstUrl + "\",\"QUALITY\":" + firstQuality + ",\"FORMAT\":\"mp3\"},"
                + "{\"URL\":\"" + secondUrl + "\",\"QUALITY\":" + secondQuality + ",\"FORMAT\":\"mp3\"}]}"));
    }
}
