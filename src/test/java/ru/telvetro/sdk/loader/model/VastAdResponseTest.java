/*
 * Builds VAST 2.0 strings by hand and checks what VastAdResponse takes from them. The checks cover
 * whether there is an ad, which media URL is picked, the duration and skip time in milliseconds,
 * the tracking URLs per event name, and the click URL. It also checks that checkIntegrity rejects
 * an ad with no usable media.
 */
package ru.telvetro.sdk.loader.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the SDK takes from a VAST answer.
 */
public class VastAdResponseTest {

    /**
     * Builds one inline ad with fixed impression, error, start-tracking and click-through URLs.
     * Only the Duration text, the MediaFile elements and the Extension elements are filled in by
     * the caller.
     */
    private static String ad(String duration, String mediaFiles, String extensions) {
        return "<VAST version=\"2.0\"><Ad id=\"1\"><InLine>"
                + "<Impression>http://127.0.0.1/i</Impression><Error>http://127.0.0.1/e</Error>"
                + "<Creatives><Creative><Linear><Duration>" + duration + "</Duration>"
                + "<TrackingEvents><Tracking event=\"start\">http://127.0.0.1/s</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough>http://127.0.0.1/click</ClickThrough></VideoClicks>"
                + "<MediaFiles>" + mediaFiles + "</MediaFiles></Linear></Creative></Creatives>"
                + "<Extensions>" + extensions + "</Extensions></InLine></Ad></VAST>";
    }

    @Test
    public void noAdIsEmptyAndAnAdGivesItsMediaTimesAndEvents() throws Exception {
        // A VAST root with no Ad element gives an empty response.
        assertTrue(new VastAdResponse("<VAST version=\"2.0\"></VAST>").empty);

        // id 1 wins over a later audio file; a URL that isn't http is skipped
        final VastAdResponse first = new VastAdResponse(ad("00:00:20",
                "<MediaFile id=\"7\" type=\"audio/mpeg\">ftp://127.0.0.1/a.mp3</MediaFile>"
                        + "<MediaFile id=\"1\" type=\"video/mp4\">http://127.0.0.1/one.mp4</MediaFile>"
                        + "<MediaFile id=\"2\" type=\"audio/mpeg\">http://127.0.0.1/two.mp3</MediaFile>",
                "<Extension type=\"skipTime\">00:05</Extension>"));
        assertFalse(first.empty);
        assertEquals("http://127.0.0.1/one.mp4", first.mediaUrl);
        // 00:00:20 is 20 s, so 20 × 1000 = 20000 ms.
        assertEquals(20000, first.duration);
        // The skipTime extension 00:05 gives 5 s, so 5000 ms.
        assertEquals(5000, first.skipTime1);
        // eventUrls maps an event name to a list of URLs; the single start Tracking element is its
        // first entry.
        assertEquals("http://127.0.0.1/s", first.eventUrls.get("start").get(0));
        // The Impression element is filed under the name impression, beside the Tracking events.
        assertEquals("http://127.0.0.1/i", first.eventUrls.get("impression").get(0));
        // not clickable: the click URL is dropped
        assertNull(first.clickUrl);
        // Passes once an http media URL has been picked.
        assertTrue(first.checkIntegrity());

        // without id 1 the last audio file; the length is capped at two minutes
        final VastAdResponse second = new VastAdResponse(ad("00:05:00",
                "<MediaFile id=\"2\" type=\"audio/mpeg\">http://127.0.0.1/two.mp3</MediaFile>"
                        + "<MediaFile id=\"3\" type=\"audio/mpeg\">http://127.0.0.1/three.mp3</MediaFile>",
                "<Extension type=\"isClickable\">1</Extension>"));
        assertEquals("http://127.0.0.1/three.mp3", second.mediaUrl);
        // 00:05:00 is 300000 ms, more than 120000, so 120000 is kept.
        assertEquals(120000, second.duration);
        // The isClickable extension with value 1 keeps the ClickThrough URL.
        assertEquals("http://127.0.0.1/click", second.clickUrl);

        // an ad with no usable media fails the integrity check
        assertFalse(new VastAdResponse(ad("00:00:10",
                "<MediaFile id=\"1\" type=\"audio/mpeg\">rtsp://127.0.0.1/a</MediaFile>", "")).checkIntegrity());
    }
}
