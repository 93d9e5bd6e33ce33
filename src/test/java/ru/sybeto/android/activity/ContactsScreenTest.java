/*
 * Checks the Contacts screen reached from the drawer, first with no location and then with the
 * fine-location permission and a fix set. The test waits for the contacts to load, then checks
 * that there are two city pages and tabs. Taps go to rows found by their exact text: a phone row
 * must ask for the dialler, and the address row for a geo map link. When the screen is opened
 * again with a fix, the same address row must ask for a navigation link to the contact's point.
 */
package ru.sybeto.android.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.R;
import ru.sybeto.android.ScreenText;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Contacts, opened from the drawer: a tab per city of the server's contacts, each page with its
 * address and phones; a phone opens the dialler, the address the map, or a route once the screen
 * has a location fix.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsScreenTest {

    /**
     * Row text is matched whole, through contentEquals in ScreenTaps.findText, so these strings
     * must equal the shown address exactly.
     */
    private static final String MOSCOW_ADDRESS = "ул. Тверская, д. 7, офис 12";
    private static final String SPB_ADDRESS = "Невский пр., д. 20, офис 5";

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void citiesAsTabsPhonesDialAddressOpensMapThenRouteWithAFix() {
        final MainActivity main = TestDevice.launch().get();
        final ContactsActivity contacts = (ContactsActivity) ScreenTaps.openFromDrawer(main, "Контакты");
        // Waits, with a limit of 20000, until the Moscow address appears, which means the server's
        // contacts are on screen.
        assertTrue(TestDevice.runUntil(() -> ScreenText.shows(contacts, MOSCOW_ADDRESS), 20000));
        final ViewPager pager = (ViewPager) contacts.findViewById(R.id.viewPager);
        // One pager page per city: Moscow and Saint Petersburg.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(ScreenText.shows(contacts.findViewById(R.id.tabs), "Москва"));
        assertTrue(ScreenText.shows(contacts.findViewById(R.id.tabs), "Санкт-Петербург"));

        final RecyclerView moscow = listShowing(pager, MOSCOW_ADDRESS);
        ScreenTaps.tapRow(moscow, "+7 495 000-00-03");
        // Only the spaces are dropped from the shown number: "+7 495 000-00-03" becomes
        // "tel:+7495000-00-03", and the dashes stay.
        assertEquals("tel:+7495000-00-03", ScreenTaps.started(Intent.ACTION_DIAL).getDataString());
        // Without a location fix the address shows the point on a map.
        ScreenTaps.tapRow(moscow, MOSCOW_ADDRESS);
        // The contact's point, 55.75,37.61, appears both as the map centre and as the query.
        assertEquals("geo:55.75,37.61?q=55.75,37.61", ScreenTaps.started(Intent.ACTION_VIEW).getDataString());

        pager.setCurrentItem(1);
        // The step comes after the page change and before the Petersburg list is searched.
        TestDevice.step();
        final RecyclerView spb = listShowing(pager, SPB_ADDRESS);
        // row scrolls the list one position at a time and throws AssertionError if no row shows
        // the phone.
        assertNotNull(ScreenTaps.row(spb, "+7 812 000-00-02"));

        // With location allowed and a fix, the screen opened again routes to the contact.
        contacts.finish();
        // The first screen is already finished; the permission and the fix are set before a new
        // Contacts is opened.
        TestDevice.shadowApp().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestDevice.setLocation(55.70, 37.50);
        final ContactsActivity again = (ContactsActivity) ScreenTaps.openFromDrawer(main, "Контакты");
        // Waits both for the screen's own location and for the loaded address.
        assertTrue(TestDevice.runUntil(() -> again.getLocation() != null && ScreenText.shows(again, MOSCOW_ADDRESS), 20000));
        ScreenTaps.tapRow(listShowing(again.findViewById(R.id.viewPager), MOSCOW_ADDRESS), MOSCOW_ADDRESS);
        // The route targets the contact's point 55.75,37.61, not the device fix 55.70,37.50.
        assertEquals("google.navigation:q=55.75,37.61", ScreenTaps.started(Intent.ACTION_VIEW).getDataString());
    }

    /** The page list that shows the text. */
    private static RecyclerView listShowing(View view, String text) {
        // Depth-first: a RecyclerView holding the text anywhere below it is returned before its
        // children are searched, so the outermost matching list wins. Searching by text rather
        // than by the current page means the result does not depend on which pages the pager keeps
        // as children.
        if (view instanceof RecyclerView && ScreenTaps.findText(view, text) != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final RecyclerView found = listShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under this view shows the text.
        return null;
    }
}
