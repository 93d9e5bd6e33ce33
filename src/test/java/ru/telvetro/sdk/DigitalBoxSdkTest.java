/*
 * Checks what DigitalBoxSdk.initWithURL accepts for a nogui ident. Every malformed variant of the
 * app's ad URL throws IllegalArgumentException and leaves the stored URL null, while the URL
 * itself, with an id appended, is stored exactly as given. destroyAll in tearDown drops the SDK
 * instances so the next test starts anew.
 */
package ru.telvetro.sdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.TestDevice;
import ru.telvetro.sdk.settings.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * What the SDK takes as its ad URL.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalBoxSdkTest {

    private static final String IDENT = "ru.sybeto.android.nogui";

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    @After
    public void tearDown() {
        DigitalBoxSdk.destroyAll();
        TestDevice.tearDown();
    }

    /** The app's ad URL setting passes the SDK's checks; a URL without the expected puids doesn't. */
    @Test
    public void initWithURLTakesOnlyAValidUrlWithTheExpectedPuids() throws Exception {
        final DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(IDENT);
        sdk.onCreate(TestDevice.app());
        // The resource URL gets an id appended, as the other tests append the advertising id.
        final String url = TestDevice.app().getString(ru.sybeto.android.R.string.digitalbox_ad_url) + "id";
        // After the first, non-URL entry, each variant changes one puid of the good URL: an empty
        // value, a renamed key or a changed number.
        final String[] bad = {
                "127.0.0.1 vast",
                url.replace("puid1=335", "puid1="),
                url.replace("puid2=1", "puid7=1"),
                url.replace("puid3=1", "puid3=3"),
                url.replace("puid4=2", "puid4=1"),
                url.replace("puid5=1", "puid5=2"),
        };
        for (String badUrl : bad) {
            try {
                sdk.initWithURL(badUrl);
                fail(badUrl);
            } catch (IllegalArgumentException expected) {
                // refused, nothing stored
            }
        }
        // A refused URL must leave nothing stored, not even the last one tried.
        assertEquals(null, Settings.getDigitalBoxUrl(TestDevice.app(), IDENT));
        sdk.initWithURL(url);
        assertEquals(url, Settings.getDigitalBoxUrl(TestDevice.app(), IDENT));
    }
}
