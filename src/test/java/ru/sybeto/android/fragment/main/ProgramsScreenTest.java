/*
 * Drives the programs screen of a launched MainActivity under Robolectric against a local
 * StubServer; each test gets a fresh server and device in setUp, and tearDown releases them in
 * reverse order. One test goes from the drawer list to a program's screen, sets a reminder through
 * the toolbar dialog, and checks both the stored ProgramRemindModel and a scheduled alarm aimed at
 * RemindReceiver. Another builds a program with no intervals and checks that the reminder item is
 * absent. A third starts playback and follows the mini player across the content screens. The
 * private helpers read view and alarm state for these assertions.
 */
package ru.sybeto.android.fragment.main;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import ru.sybeto.android.R;
import ru.sybeto.android.ScreenText;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.adapter.ProgramsAdapter;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.program.ProgramModel;
import ru.sybeto.android.db.models.program.ProgramRemindModel;
import ru.sybeto.android.remind.RemindReceiver;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The programs screen from the drawer: the server's programs, the program screen and its
 * reminder; and the mini player on the content screens while the radio plays.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramsScreenTest {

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
        // The device is torn down before the server stops, the reverse of the order in setUp.
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void programOpensFromTheListAndItsReminderIsStored() {
        // The list comes from the server, so the wait below covers both the fragment switch and a
        // known title appearing.
        ContentScreens.clickDrawerRow(activity, FragmentPrograms.POSITION);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentPrograms
                && ScreenText.shows(activity, "Хит-парад недели"), 20000));
        final FragmentPrograms programs = (FragmentPrograms) activity.getSelectedFragment();
        assertTrue(ScreenText.shows(activity, "Подъём"));
        // The stub serves four programs, so any other count means a row was dropped or duplicated.
        assertEquals(4, ((ProgramsAdapter) programs.recyclerView.getAdapter()).getModels().size());
        // No reminder alarm exists yet, so a later true from hasRemindAlarm can only come from the
        // dialog.
        assertFalse(hasRemindAlarm());

        // Row 2 is "Хит-парад недели", whose id 2 is used below to read the reminder back from the
        // database.
        ContentScreens.clickListRow(programs.recyclerView, 2);
        assertTrue(activity.getSelectedFragment() instanceof FragmentViewProgram);
        final FragmentViewProgram program = (FragmentViewProgram) activity.getSelectedFragment();
        assertEquals("Хит-парад недели", program.title.getText().toString());
        assertTrue(shadowOf(program.webView).getLastLoadDataWithBaseURL().data.contains("Двадцать главных песен недели"));
        // The photo arrives asynchronously, so the test polls until a drawable is set rather than
        // checking once.
        assertTrue(TestDevice.runUntil(() -> program.photo.getDrawable() != null, 10000));

        // The reminder item opens the dialog; "10 minutes before" is stored and handed on.
        assertTrue(TestDevice.runUntil(() -> ContentScreens.hasToolbarItem(activity, R.id.action_remind), 2000));
        // The remind item is clicked only after the wait above, because it may not exist until the
        // program is bound.
        ContentScreens.clickToolbarItem(activity, R.id.action_remind);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ScreenText.shows(dialog.getWindow().getDecorView(), activity.getString(R.string.set_remind)));
        // The dialog's time list is found by walking the decor view for the first RecyclerView.
        final RecyclerView times = findRecyclerView(dialog.getWindow().getDecorView());
        // Row 1 is the 10-minute choice, as getRemind() == 10 below confirms; picking it stores
        // the reminder and closes the dialog with no separate confirm step.
        ContentScreens.clickListRow(times, 1);
        final ProgramRemindModel remind = DatabaseHelper.get(activity).getProgramRemindModelById(2);
        assertNotNull(remind);
        assertEquals(10, remind.getRemind());
        assertEquals("Хит-парад недели", remind.getName());
        // The stored reminder carries the program's intervals, not only its name and lead time.
        assertNotNull(remind.getIntervals());
        assertFalse(dialog.isShowing());
        // The alarm may be set after the click returns, so the test polls for up to 5 s.
        assertTrue(TestDevice.runUntil(this::hasRemindAlarm, 5000));

        // Asked again, the dialog marks the stored choice.
        ContentScreens.clickToolbarItem(activity, R.id.action_remind);
        final RecyclerView again = findRecyclerView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog is rebuilt, and its rows bind only after layout, so position 1 must have a
        // holder before check states are read.
        assertTrue(TestDevice.runUntil(() -> again.findViewHolderForAdapterPosition(1) != null, 2000));
        // Only the stored 10-minute row is marked; row 0 stays unchecked.
        assertFalse(isChecked(again, 0));
        assertTrue(isChecked(again, 1));
        ShadowDialog.getLatestDialog().dismiss();

        activity.onBackPressed();
        TestDevice.step();
        // Identity comparison: back must return the same FragmentPrograms instance, not a
        // recreated one.
        assertTrue(activity.getSelectedFragment() == programs);
        assertTrue(ScreenText.shows(activity, "Хит-парад недели"));
    }

    @Test
    public void reminderItemOnlyForAProgramWithIntervals() {
        ContentScreens.clickDrawerRow(activity, FragmentPrograms.POSITION);
        // The program is built locally with id 99 and no intervals and added directly, so no
        // server data can supply intervals.
        final ProgramModel model = new ProgramModel();
        model.setId(99);
        model.setName("Без расписания");
        model.setDescription("<p>Выходит без расписания.</p>");
        activity.addFragment(FragmentViewProgram.newInstance(model));
        // A predicate that is never true simply lets 500 ms of queued work run.
        TestDevice.runUntil(() -> false, 500);
        assertTrue(activity.getSelectedFragment() instanceof FragmentViewProgram);
        assertFalse(ContentScreens.hasToolbarItem(activity, R.id.action_remind));
    }

    @Test
    public void miniPlayerShowsOnTheContentScreensWhileTheRadioPlays() {
        // The user allowed the phone-state question, so the play button's ad is Adman's (no ad).
        TestDevice.shadowApp().grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The play zone belongs to the fragment selected at launch, the radio screen.
        activity.getSelectedFragment().getView().findViewById(R.id.playClickableZone).performClick();
        assertTrue(TestDevice.runUntil(activity::isPlaying, 20000));
        // On the radio screen itself the mini player stays hidden; it should appear only on the
        // content screens.
        assertFalse(isShown(activity, R.id.miniPlayerContainer));
        ContentScreens.clickDrawerRow(activity, FragmentNews.POSITION);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentNews, 2000));
        assertTrue(TestDevice.runUntil(() -> isShown(activity, R.id.miniPlayerContainer), 2000));
        ContentScreens.clickDrawerRow(activity, FragmentPrograms.POSITION);
        assertTrue(TestDevice.runUntil(() -> ScreenText.shows(activity, "Хит-парад недели"), 20000));
        assertTrue(isShown(activity, R.id.miniPlayerContainer));
        final FragmentPrograms programs = (FragmentPrograms) activity.getSelectedFragment();
        ContentScreens.clickListRow(programs.recyclerView, 1);
        final FragmentViewProgram program = (FragmentViewProgram) activity.getSelectedFragment();
        assertTrue(isShown(activity, R.id.miniPlayerContainer));
        // The program screen has its own stub, which must also be visible besides the activity's
        // container.
        assertEquals(View.VISIBLE, program.miniPlayerStub.getVisibility());
        activity.onBackPressed();
        TestDevice.step();
        assertTrue(activity.getSelectedFragment() == programs);
        assertTrue(isShown(activity, R.id.miniPlayerContainer));
        ContentScreens.clickDrawerRow(activity, FragmentDjs.POSITION);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentDjs, 2000));
        assertTrue(isShown(activity, R.id.miniPlayerContainer));
    }

    /**
     * Reads a bound row's radio button; callers wait for the holder first, because an unbound
     * position has no holder to read.
     */
    private static boolean isChecked(RecyclerView times, int position) {
        return ((CompoundButton) times.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radioButton)).isChecked();
    }

    /**
     * A view missing from the layout counts as not shown; isShown also needs every ancestor to be
     * visible.
     */
    private static boolean isShown(MainActivity activity, int id) {
        final View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Scans every scheduled alarm and returns true on the first one whose PendingIntent's saved
     * intent names RemindReceiver; alarms with no operation or no component are skipped.
     */
    private boolean hasRemindAlarm() {
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getComponent() != null
                    && RemindReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null if the tree
     * has none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
