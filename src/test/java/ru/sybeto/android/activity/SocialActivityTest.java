/*
 * Robolectric tests that drive MainActivity into the share dialog from the radio screen, a news
 * page and a DJ page, then check the intent handed to SocialActivity and what follows from it.
 * Each test starts a fresh StubServer and device and waits for the radio fragment to be selected,
 * and tearDown takes both down in reverse order. The helpers carry the shared path: play starts
 * the station and waits for its info, choose taps a row of the latest MaterialDialog and returns
 * the SocialActivity intent, and nextStarted drains the shadow application's queue of started
 * activities until the named class turns up. Twitter posts are read back from the server's
 * recorded statuses, while VK and Facebook are followed only up to the activity their SDKs start.
 */
package ru.sybeto.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.sybeto.android.R;
import ru.sybeto.android.ScreenText;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.data.AdData;
import ru.sybeto.android.fragment.main.FragmentDjs;
import ru.sybeto.android.fragment.main.FragmentRadio;
import ru.sybeto.android.fragment.main.FragmentViewDj;
import ru.sybeto.android.fragment.main.FragmentViewSingleNews;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing from the radio screen, a news item and a DJ through the share dialog and SocialActivity:
 * Twitter posts to the stand-in of its status endpoint on the local server; VK and Facebook are
 * followed up to their SDKs.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialActivityTest {

    /**
     * Adapter positions of the rows in the share dialog's list, handed to choose and looked up
     * with findViewHolderForAdapterPosition, so they must follow the dialog's row order.
     */
    private static final int VK = 0;
    private static final int TWITTER = 1;
    private static final int FACEBOOK = 2;

    /**
     * Share text for the server's default current song: the station prefix, then band, " — ", song
     * name; with a null band the band part is empty, as the no-band test shows.
     */
    private static final String SONG_TEXT = "Сейчас в эфире Хиты: Северный ветер — Летний вечер";

    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The server is up before the app is launched, so requests made during launch have
        // something to answer them.
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        activity = TestDevice.launch().get();
        // Every test starts from the radio screen; launch counts as done only once it is the
        // selected fragment, with up to 20 s allowed.
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentRadio, 20000));
    }

    @After
    public void tearDown() {
        // Device first, server last: the reverse of setUp.
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void playingSongIsPostedToTwitter() {
        play();
        activity.findViewById(R.id.actionShare).performClick();
        Intent intent = choose(TWITTER);
        // The share text travels to SocialActivity in the "TEXT" extra.
        assertEquals(SONG_TEXT, intent.getStringExtra("TEXT"));

        // SocialActivity is built from the intent captured by choose; it finishes on its own once
        // the post has been answered, which is what the wait below detects.
        Activity social = TestDevice.launchStartedActivity(intent);
        assertTrue(TestDevice.runUntil(social::isFinishing, 10000));
        assertEquals(activity.getString(R.string.posted), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(SONG_TEXT), server.statuses());
        // without a photo the app's logo goes with the status
        assertTrue(server.statusMedia().get(0).length > 0);
    }

    @Test
    public void aSongWithoutABandIsSharedWithItsNameAlone() {
        // Station 2616 with a null band and song "Песня": the null band prints as nothing, leaving
        // two spaces before the dash.
        server.setSong(2616, null, "Песня");
        play();
        activity.findViewById(R.id.actionShare).performClick();
        assertEquals("Сейчас в эфире Хиты:  — Песня", choose(TWITTER).getStringExtra("TEXT"));
    }

    @Test
    public void radioSharesOnlyWhilePlayingASong() {
        // Nothing plays yet, so the tap only raises the play_for_share toast.
        activity.findViewById(R.id.actionShare).performClick();
        assertEquals(activity.getString(R.string.play_for_share), ShadowToast.getTextOfLatestToast());
        // ButterKnife takes the next tap once the main thread has run on
        TestDevice.step();
        // Empty band and song name: playing, but with nothing to share, so the cant_share toast
        // follows.
        server.setSong(2616, "", "");
        play();
        activity.findViewById(R.id.actionShare).performClick();
        assertEquals(activity.getString(R.string.cant_share), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tweetIsCutTo117CharactersAndAFailedOneGivesTheError() {
        // 13 copies of the 11-character "Радио Хиты " make 143 characters; the tweet keeps the
        // first 114 and adds "...", 117 in all.
        final String text = String.join("", Collections.nCopies(13, "Радио Хиты "));
        // reorderToTop starts SocialActivity directly, without the dialog; launchStartedActivity()
        // then takes that started intent.
        SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.TW, text, null, null);
        Activity social = TestDevice.launchStartedActivity();
        assertTrue(TestDevice.runUntil(social::isFinishing, 10000));
        assertEquals(text.substring(0, 114) + "...", server.statuses().get(0));

        // With the server down the post fails, yet the activity still finishes, leaving the
        // err_post toast.
        server.setDown(true);
        SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.TW, "Радио Хиты", null, null);
        social = TestDevice.launchStartedActivity();
        assertTrue(TestDevice.runUntil(social::isFinishing, 10000));
        assertEquals(activity.getString(R.string.err_post), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsSharedToVkAsksForLoginWithWallAndPhotos() {
        // The news header shows on the start screen once the news list has loaded.
        assertTrue(TestDevice.runUntil(() -> ScreenText.shows(activity, "Новый утренний эфир"), 5000));
        activity.findViewById(R.id.newsClickableView).performClick();
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentViewSingleNews, 5000));
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent intent = choose(VK);
        // The VK text is header, body with its HTML tags kept, a blank line, then the site link.
        assertEquals("Новый утренний эфир\n<p>С понедельника утреннее шоу начинается на полчаса раньше.</p>\n\n"
                + activity.getString(R.string.site_link), intent.getStringExtra("TEXT"));
        assertEquals(server.baseUrl() + "img/news23.png", intent.getStringExtra("PHOTO_URL"));

        // The photo is loaded first; without a VK token the SDK's login is asked for.
        TestDevice.launchStartedActivity(intent);
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] login = new Intent[1];
        assertTrue(TestDevice.runUntil(() -> (login[0] = nextStarted("com.vk.sdk.VKServiceActivity")) != null, 10000));
        // The VK login intent's "arg2" list must hold both wall and photos; containsAll allows
        // further entries.
        assertTrue(login[0].getStringArrayListExtra("arg2").containsAll(Arrays.asList("wall", "photos")));
    }

    @Test
    public void djSharedToFacebookGivesTheLinkAndTheText() {
        // Drawer row 3 is tapped through its clickableView if it has one, otherwise the row
        // itself.
        ListView menu = (ListView) activity.findViewById(R.id.navigation_drawer);
        View row = menu.getAdapter().getView(3, null, menu);
        (row.findViewById(R.id.clickableView) != null ? row.findViewById(R.id.clickableView) : row).performClick();
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentDjs
                && ScreenText.shows(activity, "Соколова"), 10000));
        // Only rows already laid out are children, so the search covers the visible DJs only.
        RecyclerView list = (RecyclerView) activity.getSelectedFragment().getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenText.shows(list.getChildAt(i), "Соколова")) {
                list.getChildAt(i).findViewById(R.id.clickableView).performClick();
            }
        }
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentViewDj, 5000));
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent intent = choose(FACEBOOK);
        assertEquals("Мой любимый ведущий: Анна Соколова", intent.getStringExtra("TEXT"));
        // The DJ's page address, dj/1 on the server, goes in the "URL" extra.
        assertEquals(server.baseUrl() + "dj/1", intent.getStringExtra("URL"));

        // The photo is loaded first; Facebook's share dialog (its web feed dialog here) gets both.
        TestDevice.launchStartedActivity(intent);
        final Intent[] dialog = new Intent[1];
        assertTrue(TestDevice.runUntil(() -> (dialog[0] = nextStarted("com.facebook.FacebookActivity")) != null, 10000));
        // The Facebook intent nests its arguments: the METHOD_ARGS bundle holds a "params" bundle
        // with the link and the quote.
        final Bundle params = dialog[0].getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals(server.baseUrl() + "dj/1", params.getString("link"));
        assertEquals("Мой любимый ведущий: Анна Соколова", params.getString("quote"));
    }

    /** Plays the selected station, with its info (the current song) loaded. */
    private void play() {
        // Adman's stand-in answers "no ad" (its turn comes first), so the station plays at once.
        TestDevice.shadowApp().grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AdData.create(activity).clear();
        activity.findViewById(R.id.playClickableZone).performClick();
        // Both conditions are needed, since the share text comes from the current song in the
        // station info.
        assertTrue(TestDevice.runUntil(() -> activity.isPlaying() && activity.getCurrentStationInfoModel() != null, 10000));
    }

    /** Picks a network in the share dialog now showing; the intent of the SocialActivity it started. */
    private Intent choose(int network) {
        // The dialog appears from posted work, so the main thread runs first before
        // getLatestDialog reads it.
        TestDevice.step();
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // View holders exist only after the list is laid out, so the row is waited for before the
        // click.
        assertTrue(TestDevice.runUntil(() -> list.findViewHolderForAdapterPosition(network) != null, 5000));
        list.findViewHolderForAdapterPosition(network).itemView.performClick();
        // Other activities started before SocialActivity are skipped and consumed from the queue.
        Intent intent = nextStarted(SocialActivity.class.getName());
        assertNotNull(intent);
        return intent;
    }

    /** The next activity started of that class, skipping others; null if none. */
    private static Intent nextStarted(String className) {
        // Ends on the first matching intent, or null when the queue runs dry.
        Intent intent;
        do {
            intent = TestDevice.shadowApp().getNextStartedActivity();
        } while (intent != null && !className.equals(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        return intent;
    }
}
