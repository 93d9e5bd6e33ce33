/*
 * Walks the DJs screen, opened from the drawer, under Robolectric against the stub server. openDjs
 * is called first in every test; it waits until FragmentDjs is selected and a known DJ's name
 * shows. The first test checks the list's order, then opens a DJ and waits for the server's
 * details, photo and share item. It checks the share dialog and goes back to the same list
 * fragment. The second test pushes a DJ the server does not know and expects an error toast and a
 * return to the list, after which another DJ still loads. The third runs with tablet qualifiers,
 * where the DJ on air has a block of their own outside the list.
 */
package ru.sybeto.android.fragment.main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.View;

import ru.sybeto.android.R;
import ru.sybeto.android.ScreenText;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.adapter.DjsAdapter;
import ru.sybeto.android.db.models.DjModel;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The DJs screen from the drawer: the server's DJs with the one on air first (on a tablet in its
 * own block), the DJ screen loaded from the server with its share dialog, and an unknown DJ.
 */
@RunWith(RobolectricTestRunner.class)
public class DjsScreenTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        activity = TestDevice.launch().get();
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void djOpensFromTheListLoadedFromTheServer() {
        final FragmentDjs djs = openDjs();
        final DjsAdapter adapter = (DjsAdapter) djs.recyclerView.getAdapter();
        // On a phone the list holds all four DJs, with the one on air, Анна, first and marked
        // active. On a tablet the same list holds three.
        assertEquals(4, adapter.getModels().size());
        assertEquals("Анна", adapter.getModels().get(0).getName());
        assertTrue(adapter.getModels().get(0).isActive());

        // Adapter position 2 is Игорь Белов, the DJ whose details the stub server serves at
        // /api/djs/2.
        ContentScreens.clickListRow(djs.recyclerView, 2);
        assertTrue(activity.getSelectedFragment() instanceof FragmentViewDj);
        final FragmentViewDj dj = (FragmentViewDj) activity.getSelectedFragment();
        assertEquals("Игорь Белов", dj.title.getText().toString());
        // The scroll view becomes visible only once the DJ's details have loaded. Waiting on it
        // orders the request and web-view checks after the load.
        assertTrue(TestDevice.runUntil(() -> dj.scrollView.getVisibility() == View.VISIBLE, 10000));
        assertTrue(server.hits().contains("/api/djs/2"));
        // The biography is put into the web view as data with a base URL, so the shadow's last
        // such load holds its text.
        assertTrue(shadowOf(dj.webView).getLastLoadDataWithBaseURL().data.contains("Голос вечернего эфира"));
        assertTrue(TestDevice.runUntil(() -> dj.photo.getDrawable() != null, 10000));

        // The share item appears in the toolbar only after the screen has set up its menu, hence
        // the wait before tapping it.
        assertTrue(TestDevice.runUntil(() -> ContentScreens.hasToolbarItem(activity, R.id.action_share), 2000));
        ContentScreens.clickToolbarItem(activity, R.id.action_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ScreenText.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.share_caps)));
        ShadowDialog.getLatestDialog().dismiss();

        activity.onBackPressed();
        TestDevice.step();
        // Back pops the DJ screen and selects the very same FragmentDjs instance again, not a new
        // one.
        assertTrue(activity.getSelectedFragment() == djs);
        assertTrue(ScreenText.shows(activity, "Игорь"));
    }

    @Test
    public void unknownDjGivesTheErrorAndGoesBack() {
        final FragmentDjs djs = openDjs();
        // A DJ of the list whom the server no longer knows.
        final DjModel gone = new DjModel();
        // The model is built by hand with an id the stub server has no DJ for, and added directly,
        // so the list need not contain it.
        gone.setId(99);
        gone.setName("Пётр");
        gone.setSurname("Ушедший");
        activity.addFragment(FragmentViewDj.newInstance(gone));
        TestDevice.step();
        assertTrue(activity.getSelectedFragment() instanceof FragmentViewDj);
        // When the request fails, the DJ screen goes away and the selected fragment falls back to
        // the list that was opened before it.
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() == djs, 10000));
        assertEquals(activity.getString(R.string.err_unknown), ShadowToast.getTextOfLatestToast());
        assertTrue(server.hits().contains("/api/djs/99"));
        // The next DJ still loads.
        ContentScreens.clickListRow(djs.recyclerView, 3);
        // Position 3 is Мария Орлова. Her screen loads normally after the failed one.
        final FragmentViewDj dj = (FragmentViewDj) activity.getSelectedFragment();
        assertTrue(TestDevice.runUntil(() -> dj.scrollView.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Мария Орлова", dj.title.getText().toString());
    }

    /**
     * sw720dp-land selects the large-screen landscape resources, which add the activeDj block to
     * the DJs screen.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void onATabletTheDjOnAirHasItsOwnBlock() {
        final FragmentDjs djs = openDjs();
        assertTrue(ScreenText.shows(djs.activeDj, activity.getString(R.string.dj_now)));
        assertTrue(ScreenText.shows(djs.activeDj, "Анна Соколова"));
        final DjsAdapter adapter = (DjsAdapter) djs.recyclerView.getAdapter();
        // Here the list settles at three DJs, because the one on air is shown in activeDj instead.
        // Waiting for refreshing to end makes sure the list is final before the next check.
        assertTrue(TestDevice.runUntil(() -> adapter.getModels().size() == 3 && !djs.swipeRefreshLayout.isRefreshing(), 10000));
        // Анна must appear only in the block, not among the list's rows.
        assertFalse(ScreenText.shows(djs.recyclerView, "Анна"));
        // Tapping the block opens that DJ's screen, just as a list row does.
        djs.activeDj.performClick();
        TestDevice.step();
        final FragmentViewDj dj = (FragmentViewDj) activity.getSelectedFragment();
        assertEquals("Анна Соколова", dj.title.getText().toString());
    }

    /**
     * The drawer row at FragmentDjs.POSITION opens the screen. The wait also covers the server's
     * list loading, shown by Игорь's name on screen.
     */
    private FragmentDjs openDjs() {
        ContentScreens.clickDrawerRow(activity, FragmentDjs.POSITION);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentDjs
                && ScreenText.shows(activity, "Игорь"), 20000));
        return (FragmentDjs) activity.getSelectedFragment();
    }
}
