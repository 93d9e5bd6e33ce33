package ru.sybeto.android.fragment.main;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ru.sybeto.android.R;
import ru.sybeto.android.ScreenText;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.adapter.NewsAdapter;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.NewsModel;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news screen from the drawer: cached page, server pages, pull to refresh, the detail with
 * its share dialog, and the radio screen's news block.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {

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
    public void newsListShowsCacheThenPagesRefreshesAndOpensTheDetail() {
        // The radio screen's news block has filled the cache; the cached copy of the newest item
        // gets another header, so the screen tells the cache from the server's page.
        assertTrue(TestDevice.runUntil(() -> ScreenText.shows(activity, "Новый утренний эфир"), 20000));
        final NewsModel cached = DatabaseHelper.get(activity).getNewsModelById(23L);
        cached.setHeader("Из кэша");
        DatabaseHelper.get(activity).createOrUpdateNewsModel(cached);
        server.setDown(true);

        ContentScreens.clickDrawerRow(activity, FragmentNews.POSITION);
        assertTrue(TestDevice.runUntil(() -> ScreenText.shows(activity, "Из кэша"), 5000));
        final FragmentNews news = (FragmentNews) activity.getSelectedFragment();
        server.setDown(false);
        assertTrue(TestDevice.runUntil(() -> ScreenText.shows(activity, "Новый утренний эфир")
                && !ScreenText.shows(activity, "Из кэша") && !news.swipeRefreshLayout.isRefreshing(), 15000));
        assertEquals(StubServer.NEWS_PAGE_SIZE, adapter(news).getModels().size());

        // Near the end the next page loads; the short last page ends the paging.
        news.recyclerView.scrollToPosition(adapter(news).getItemCount() - 1);
        assertTrue(TestDevice.runUntil(() -> adapter(news).getModels().size() == 23, 5000));
        news.recyclerView.scrollToPosition(adapter(news).getItemCount() - 1);
        TestDevice.runUntil(() -> false, 500);
        assertFalse(server.hits().contains("/api/news?page=3"));
        assertEquals(23, adapter(news).getModels().size());

        // Pull to refresh brings back page one alone.
        final int firstPageLoads = count("/api/news?page=1");
        news.recyclerView.scrollToPosition(0);
        TestDevice.step();
        pullDown(news.swipeRefreshLayout);
        assertTrue(TestDevice.runUntil(() -> count("/api/news?page=1") > firstPageLoads
                && adapter(news).getModels().size() == StubServer.NEWS_PAGE_SIZE, 5000));

        // A tap opens the detail: header, photo and the HTML text; the list row had date and views.
        assertTrue(ScreenText.shows(news.recyclerView, "01.06.2024"));
        assertTrue(ScreenText.shows(news.recyclerView, "(1500)"));
        ContentScreens.clickListRow(news.recyclerView, 1);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentViewSingleNews, 2000));
        final FragmentViewSingleNews detail = (FragmentViewSingleNews) activity.getSelectedFragment();
        assertEquals("Новый утренний эфир", detail.title.getText().toString());
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("Подробности — в эфире"));
        assertTrue(TestDevice.runUntil(() -> detail.photo.getDrawable() != null, 5000));

        ContentScreens.clickToolbarItem(activity, R.id.action_share);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ScreenText.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.share_caps)));
        ShadowDialog.getLatestDialog().dismiss();

        activity.onBackPressed();
        TestDevice.step();
        assertTrue(activity.getSelectedFragment() == news);
        assertTrue(ScreenText.shows(activity, "Новый утренний эфир"));
    }

    @Test
    public void radioNewsBlockOpensTheDetail() {
        assertTrue(TestDevice.runUntil(() -> ScreenText.shows(activity, "Новый утренний эфир"), 20000));
        activity.findViewById(R.id.newsClickableView).performClick();
        TestDevice.step();
        assertTrue(activity.getSelectedFragment() instanceof FragmentViewSingleNews);
        final FragmentViewSingleNews detail = (FragmentViewSingleNews) activity.getSelectedFragment();
        assertEquals("Новый утренний эфир", detail.title.getText().toString());
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("Подробности — в эфире"));
    }

    private static NewsAdapter adapter(FragmentNews news) {
        return (NewsAdapter) news.recyclerView.getAdapter();
    }

    private int count(String hit) {
        int n = 0;
        for (String h : server.hits()) {
            if (h.equals(hit)) {
                n++;
            }
        }
        return n;
    }

    /** The user's finger drags the list down from its top and lets go. */
    private static void pullDown(SwipeRefreshLayout layout) {
        final long downTime = SystemClock.uptimeMillis();
        final float x = layout.getWidth() / 2f;
        float y = 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 20; i++) {
            y += 40;
            layout.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        TestDevice.step();
        // Robolectric draws no frames, so the spinner's move into place never reports its end,
        // which is what hands the pull on to the listener; the device's last frame does it here.
        final View spinner = ReflectionHelpers.getField(layout, "mCircleView");
        ReflectionHelpers.callInstanceMethod(View.class, spinner, "onAnimationEnd");
        TestDevice.step();
    }
}
