/*
 * Edits one saved alarm (time, station, on/off, vibration and a bitmask of repeat days) and lists
 * program reminders below it, with each reminder row offering change and remove actions.
 * onCreateView inflates a phone or tablet layout, and onViewCreated shows the loading state and
 * calls init() once the activity already holds a station list. init() loads or builds the Alarm,
 * fills the widgets, attaches change listeners and then requests the cached reminders; their
 * onComplete fills the list and reveals the content. Each alarm edit writes into the shared alarm
 * field and saves at once. The init flag and the three dialog fields are reset in onDestroyView,
 * so a recreated view is filled again and no dialog outlives it.
 */
package ru.sybeto.android.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.soldeto.lib.helper.DrawableHelper;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;
import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.alarm.Alarm;
import ru.sybeto.android.api.servicetasks.local.ProgramsRemindServiceTask;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.db.models.program.ProgramRemindModel;
import ru.sybeto.android.dialog.SelectTimeReminderDialog;
import ru.sybeto.android.dialog.StatiosDialog;
import ru.sybeto.android.remind.RemindService;

public class FragmentAlarms extends BaseFragment {
    /**
     * Menu position passed to setMenuItemSelected when the action bar is set up.
     */
    public static final int POSITION = 4;
    public static final String TAG = "FragmentAlarms";

    /**
     * Shared by every day checkbox; each box's tag is its bit from Alarm.DAYS, set in init().
     * Checking ORs the bit into repeat, and unchecking clears it only when it is set: with repeat
     * 5 and tag 4, unchecking gives 1. The collapsed summary text is then refreshed and the alarm
     * saved.
     */
    private final CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
        int day = (int)buttonView.getTag();
        if (isChecked) {
            this.alarm.repeat |= day;
        } else if ((this.alarm.repeat & day) == day) {
            this.alarm.repeat &= ~day;
        }
        this.daysLess.setText(this.alarm.getDaysLess());
        this.alarm.save(this.activity);
    };

    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.content)
    View content;

    @BindView(R.id.alarmEnable)
    SwitchCompat alarmEnable;

    @BindView(R.id.alarmHours)
    TextView alarmHours;
    @BindView(R.id.alarmMinutes)
    TextView alarmMinutes;
    @BindView(R.id.selectStation)
    Button selectStation;

    @BindView(R.id.expandedAlarm)
    View expandedAlarm;
    @BindView(R.id.checkboxVibration)
    CheckBox checkboxVibration;
    @BindView(R.id.daysLess)
    TextView daysLess;
    @BindView(R.id.buttonExpand)
    ImageView buttonExpand;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.reminderContainer)
    ViewGroup reminderContainer;
    @BindView(R.id.dividerEx)
    View dividerEx;
    @BindView(R.id.checkboxContainer)
    ViewGroup checkboxContainer;

    /**
     * Resolved in onCreateView; most methods below read it without a null check.
     */
    private MainActivity activity;
    /**
     * Keeps init() from binding the same view twice; cleared in onDestroyView so the next view is
     * filled again.
     */
    private boolean init;
    private StationModel selectedStation;
    /**
     * Set in init(); the click handlers that read it rely on init() having run first.
     */
    private Alarm alarm;
    /**
     * Dialog fields let a new dialog replace an open one and let onDestroyView dismiss whatever is
     * still showing.
     */
    private StatiosDialog statiosDialog;
    private SelectTimeReminderDialog selectTimeReminderDialog;


    /**
     * Not retained, so the fragment is rebuilt together with its activity.
     */
    public static FragmentAlarms newInstance() {
        Bundle bundle = new Bundle();

        FragmentAlarms fragment = new FragmentAlarms();
        fragment.setArguments(bundle);
        fragment.setRetainInstance(false);

        return fragment;
    }

    public FragmentAlarms() {
    }

    private TimePickerDialog timePickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = MainActivity.get(getActivity());

        // The same isTablet flag makes init() keep the expanded section open and hide the toggle.
        View view = inflater.inflate(getResources().getBoolean(R.bool.isTablet) ? R.layout.fragment_alarms_teblet : R.layout.fragment_alarms, null);

        return view;
    }

    @Override
    public void initActionBar() {
        if (activity != null) {
            activity
                    .showPlayerIfNeed()
                    .setMenuItemSelected(POSITION)
                    .setHomeIconResId(R.drawable.zzz_hamburger)
                    .setActionBarTitle(activity.getString(R.string.label_reminder))
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar()
                    .showToolbarContainer()
                    .enableDrawer()
            ;
            // Needed so onCreateOptionsMenu and onOptionsItemSelected are called, which clear the
            // menu and toggle the drawer from the home icon.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The action bar is only configured when this fragment is the selected one.
        if(isFragmentSelected(activity, this))
            initActionBar();

        super.onViewCreated(view, savedInstanceState);

        // Older platforms do not take the theme's edge glow colour, so it is set by hand.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            EdgeChanger.setEdgeGlowColor(scrollView, ContextCompat.getColor(activity, R.color.edge));
        }

        selectStation.getPaint().setUnderlineText(true);

        // The loading state stays until the reminder request completes.
        loadingVisible(true);

        // init() reads element 0 of the station list, so it runs only once that list exists.
        if(activity.getStationModels() != null){
            init();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space in the layout while switching.
     */
    private void loadingVisible(boolean visible){
        if(visible){
            loading.setVisibility(View.VISIBLE);
            content.setVisibility(View.INVISIBLE);
        } else {
            loading.setVisibility(View.INVISIBLE);
            content.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.buttonExpand)
    void buttonExpand(){
        // Phone-only toggle. Collapsing rebuilds the day summary from alarm.repeat before showing
        // it again.
        if(expandedAlarm.getVisibility() == View.GONE){
            expandedAlarm.setVisibility(View.VISIBLE);
            daysLess.setVisibility(View.GONE);
            buttonExpand.setImageDrawable(DrawableHelper.getDrawableResId(activity, R.drawable.zzz_chevron_up_black));
        } else {
            expandedAlarm.setVisibility(View.GONE);
            daysLess.setText(alarm.getDaysLess());
            daysLess.setVisibility(View.VISIBLE);
            buttonExpand.setImageDrawable(DrawableHelper.getDrawableResId(activity, R.drawable.zzz_chevron_down_black));
        }
    }

    /**
     * Receives the cached reminder list requested at the end of init(); completion fills the list
     * and hides the loading view.
     */
    @ServiceTaskConfiguration(uniqueId = "ProgramsRemindServiceTask")
    private InjectableServiceTaskInterface<ProgramsRemindServiceTask, List<ProgramRemindModel>> programsApiInterface = new InjectableServiceTaskInterface<ProgramsRemindServiceTask, List<ProgramRemindModel>>() {

        @Override
        public void onComplete(Bundle bundle, List<ProgramRemindModel> models) {
            populateReminders(models);

            loadingVisible(false);
        }
    };

    private void populateReminders(List<ProgramRemindModel> models){
        // Cleared first so a repeated completion does not duplicate rows; a null list leaves the
        // container empty.
        reminderContainer.removeAllViews();
        if(models != null) {
            for (int i = 0; i < models.size(); i++) {
                ProgramRemindModel programRemindModel = models.get(i);
                reminderContainer.addView(createReminderView(programRemindModel));
            }
        }
    }

    /**
     * Builds one reminder row showing the program name and the second element of getTextTime(),
     * with an overflow popup for changing or removing the reminder.
     */
    private View createReminderView(ProgramRemindModel program){
        final View view = View.inflate(getActivity(), R.layout.reminder_item, null);
        ((TextView)view.findViewById(R.id.program_title)).setText(program.getName());
        ((TextView)view.findViewById(R.id.program_description)).setText(program.getTextTime()[1]);

        final ImageButton button = (ImageButton)view.findViewById(R.id.action_overflow);
        final PopupMenu popupMenu = new PopupMenu(activity, button);
        button.setOnClickListener(view1 -> popupMenu.show());
        popupMenu.inflate(R.menu.reminder_menu);

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()){
                case R.id.action_change: {
                    if (selectTimeReminderDialog != null)
                        selectTimeReminderDialog.dismiss();

                    // Any open picker is replaced. On selection the new time is stored and
                    // persisted, and RemindService is re-initialised so scheduling reflects it.
                    selectTimeReminderDialog = SelectTimeReminderDialog.show(activity, program.getRemind(), time -> {
                        program.setRemind(time);
                        DatabaseHelper.get(activity).createOrUpdateProgramRemindModel(program);
                        RemindService.initialize(activity);
                        selectTimeReminderDialog.dismiss();
                        selectTimeReminderDialog = null;
                    });
                    break;
                }

                case R.id.action_remove: {
                    // Deletes the stored reminder, re-initialises RemindService and drops the row
                    // from the list.
                    DatabaseHelper.get(activity).deleteProgramRemindModel(program);
                    RemindService.initialize(activity);
                    reminderContainer.removeView(view);
                    break;
                }
            }
            popupMenu.dismiss();
            // Returning true marks the menu click as handled.
            return true;
        });



        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin spaces the stacked rows apart.
        lp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.view_padding));
        view.setLayoutParams(lp);

        return view;
    }

    @OnClick(R.id.alarmHours)
    void alarmHours() {
        if (timePickerDialog != null)
            timePickerDialog.dismiss();

        // 24-hour picker seeded with the alarm's current time. On set it stores and saves the
        // time, updates both labels and clears the field.
        timePickerDialog = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            alarm.hour = hourOfDay;
            alarm.min = minute;
            alarm.save(getActivity());

            setTime(hourOfDay, minute);

            timePickerDialog.dismiss();
            timePickerDialog = null;
        }, alarm.hour, alarm.min, true);
        timePickerDialog.setAccentColor(ContextCompat.getColor(activity, R.color.red));
        timePickerDialog.show(activity.getFragmentManager(), "TimePickerDialog");
    }

    @OnClick(R.id.alarmMinutes)
    void alarmMinutes(){
        // Tapping the minutes opens the same picker as the hours.
        alarmHours();
    }

    /**
     * Two-digit labels: 7 and 5 give "07" and ":05".
     */
    private void setTime(int hourOfDay, int minute){
        alarmHours.setText(format(hourOfDay));
        alarmMinutes.setText(":" + format(minute));
    }

    @OnClick(R.id.selectStation)
    void selectStation() {
        if(statiosDialog != null)
            statiosDialog.dismiss();

        // On choice, the station id is saved into the alarm and the button shows the station name.
        statiosDialog = StatiosDialog.show(activity, activity.getStationModels(), (position, stationModel) -> {
            selectedStation = stationModel;
            alarm.stationId = stationModel.getId();
            alarm.save(activity);
            selectStation.setText(selectedStation.getName());
            statiosDialog.dismiss();
            statiosDialog = null;
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // ничего не добавляем :)
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if(this.activity != null){
                this.activity.toggleDrawer();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {

        // Dismissed here so dialogs holding callbacks into this view do not outlive it.
        if(selectTimeReminderDialog != null) {
            selectTimeReminderDialog.dismiss();
            selectTimeReminderDialog = null;
        }
        if(timePickerDialog != null) {
            timePickerDialog.dismiss();
            timePickerDialog = null;
        }

        if(statiosDialog != null) {
            statiosDialog.dismiss();
            statiosDialog = null;
        }

        init = false;
        super.onDestroyView();
    }

    private String format(int i){
        // Values below 10 get a leading zero: 9 gives "09" and 10 stays "10".
        return i < 10 ? String.format("0%d", i) : String.valueOf(i);
    }

    @Override
    public void init() {
        if (!init) {
            init = true;

            if (isFragmentSelected(activity, this))
                activity.showPlayerIfNeed();

            // The saved alarm is read with the first station passed in, so the station list must
            // not be empty.
            alarm = Alarm.readAlarm(getActivity(), activity.getStationModels().get(0));
            // With no saved alarm, the defaults are the current time, the first station, the
            // layout's current switch and checkbox states and no repeat days. Nothing is saved
            // until the first edit.
            if(alarm == null) {
                Calendar cal = Calendar.getInstance();
                alarm = new Alarm();
                alarm.hour = cal.get(Calendar.HOUR_OF_DAY);
                alarm.min = cal.get(Calendar.MINUTE);
                alarm.stationId = activity.getStationModels().get(0).getId();
                alarm.enabled = alarmEnable.isChecked();
                alarm.vibrate = checkboxVibration.isChecked();
                alarm.repeat = 0;
            }

            // Widgets are set before the listeners are attached further down, so filling them does
            // not trigger saves.
            alarmEnable.setChecked(alarm.enabled);
            checkboxVibration.setChecked(alarm.vibrate);
            setTime(alarm.hour, alarm.min);
            daysLess.setText(alarm.getDaysLess());

            selectedStation = activity.getStationById(alarm.stationId);
            // Falls back to the first station when the stored id is no longer in the list.
            if(selectedStation == null){
                selectedStation = activity.getStationModels().get(0);
            }

            selectStation.setText(selectedStation.getName());

            // Tablets keep the day checkboxes always visible, hiding the summary, toggle and
            // divider.
            if(getResources().getBoolean(R.bool.isTablet)){
                expandedAlarm.setVisibility(View.VISIBLE);
                daysLess.setVisibility(View.GONE);
                buttonExpand.setVisibility(View.GONE);
                dividerEx.setVisibility(View.GONE);
            } else {
                expandedAlarm.setVisibility(View.GONE);
                daysLess.setText(alarm.getDaysLess());
                daysLess.setVisibility(View.VISIBLE);
                buttonExpand.setImageDrawable(DrawableHelper.getDrawableResId(activity, R.drawable.zzz_chevron_down_black));
            }

            // The i-th child pairs with Alarm.DAYS[i], so every child must be a CheckBox and there
            // must be no more children than DAYS entries.
            for(int i = 0;i < checkboxContainer.getChildCount();i++){
                CheckBox cb = (CheckBox) checkboxContainer.getChildAt(i);
                int day = Alarm.DAYS[i];
                cb.setTag(day);
                // A box is checked only when all bits of its day value are set in repeat.
                cb.setChecked((alarm.repeat & day) == day);
                cb.setOnCheckedChangeListener(checkListener);
            }

            alarmEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
                alarm.enabled = isChecked;
                alarm.save(activity);
            });
            checkboxVibration.setOnCheckedChangeListener((buttonView, isChecked) -> {
                alarm.vibrate = isChecked;
                alarm.save(activity);
            });

            // The reminders arrive in programsApiInterface.onComplete, which also ends the loading
            // state.
            programsApiInterface.getServiceTask().requestCache();
        }
    }
}
