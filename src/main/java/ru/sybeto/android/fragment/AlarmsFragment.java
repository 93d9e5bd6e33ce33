/*
 * Shows and edits one stored alarm and the list of program reminders. onCreateView reads the alarm
 * with Alarm.readAlarm and binds it to the screen: the hour and minute, the enable switch, the
 * station, vibration and the repeat-day checkboxes. Changes go back through mAlarm.save. Time,
 * enable and station changes save at once, while vibration and repeat edits stay in mAlarm until
 * onPause saves it. The reminder list is rebuilt from the database on every onFragmentShow, and
 * each row's popup menu changes or clears that program's reminder time. On tablets the detail
 * section is always shown, while on phones onExpandClick toggles between it and a days-left
 * summary.
 */
package ru.sybeto.android.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.sql.SQLException;
import java.util.List;

import ru.sybeto.android.Alarm;
import ru.sybeto.android.MainActivityFragment;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.db.entity.ProgramModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.dialog.ISelectStationListener;
import ru.sybeto.android.dialog.SelectStationDialog;
import ru.sybeto.android.dialog.SelectTimeReminderDialog;
import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.menucomponent.widget.PopupMenu;
import ru.sybeto.android.view.Switch;

public class AlarmsFragment extends MainActivityFragment {

    public final static String TAG = "AlarmsFragment";

    private TextView mHour;
    private TextView mMin;

    private View mExpandedAlarm;
    private ImageView mExpand;

    private TextView mDayLess;

    private Button mStations;
    private CheckBox mVibrate;
    private View divider;
    /**
     * Alarm being edited, loaded once in onCreateView and shared by every listener below. All
     * edits land on this one object until it is saved.
     */
    private Alarm mAlarm;

    /**
     * Holds the reminder rows. populateReminders fills it, and a row's remove action takes single
     * rows out of it.
     */
    private ViewGroup mProgramContainer;

    private DatabaseHelper db;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        db = DatabaseHelper.get(getActivity());



        final View v;

        // Tablets get a separate layout, and both layouts must provide every id looked up below,
        // including divider_ex, which is hidden later on tablets.
        if (Device.isTablet(getActivity())){
            v = inflater.inflate(R.layout.fragment_alarms_teblet, null);
        } else {
            v = inflater.inflate(R.layout.fragment_alarms, null);
        }

        mHour = (TextView) v.findViewById(R.id.alarm_hours);
        mMin = (TextView) v.findViewById(R.id.alarm_minutes);
        divider = v.findViewById(R.id.divider_ex);

        mAlarm = Alarm.readAlarm(getActivity());

        mHour.setText(format(mAlarm.hour));
        mMin.setText(":" + format(mAlarm.min));

        // The switch shows the inverse of enabled: checked means the alarm is off, so an enabled
        // alarm starts unchecked. Each toggle saves at once and sets the text white when unchecked
        // (alarm on) or default black when checked. Below API 8 the switch gets no state or
        // listener.
        if (Build.VERSION.SDK_INT >= 8) {
            final Switch sw = (Switch) v.findViewById(R.id.alarm_enable);
            sw.setChecked(!mAlarm.enabled);
            sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mAlarm.enabled = !isChecked;
                    mAlarm.save(getActivity());

                    if (!isChecked){
                        sw.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        sw.setTextColor(getResources().getColor(R.color.default_black));
                    }

                }
            });
        }

        // Shared by the hour and minute labels. It opens a TimePickerDialog preset to the alarm's
        // time, and the chosen time is shown zero-padded and saved immediately.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog dialog = new TimePickerDialog().setListener(new TimePickerDialog.TimeListener() {
                    @Override
                    public void onTimeChange(int hour, int min) {
                        mAlarm.hour = hour;
                        mAlarm.min = min;
                        mHour.setText(format(mAlarm.hour));
                        mMin.setText(":" + format(mAlarm.min));
                        mAlarm.save(getActivity());
                    }
                }, mAlarm.hour, mAlarm.min);
                dialog.show(getFragmentManager(), "time");
            }
        };

        mHour.setOnClickListener(listener);
        mMin.setOnClickListener(listener);

        mDayLess = (TextView) v.findViewById(R.id.days_less);
        mDayLess.setText(mAlarm.getDaysLess());

        mExpand = (ImageView) v.findViewById(R.id.button_expand);
        mExpandedAlarm = v.findViewById(R.id.expanded_alarm);

        mStations = (Button) v.findViewById(R.id.select_station);

        // A stationID of 0 means no station has been chosen, so the first station from the
        // database is taken and saved. A stored ID whose lookup throws falls back the same way.
        // Any failure in the fallback, for example get(0) on an empty station list, is only
        // printed, and the button keeps its layout text.
        try {
            if (mAlarm.stationID == 0){
                mAlarm.stationID = db.getStations().get(0).stationId;
                mAlarm.save(getActivity());
                mStations.setText(db.getStation(mAlarm.stationID).name);

            }else {
                try{
                    mStations.setText(db.getStation(mAlarm.stationID).name);
                }catch (Exception e){
                    mAlarm.stationID = db.getStations().get(0).stationId;
                    mAlarm.save(getActivity());
                    mStations.setText(db.getStation(mAlarm.stationID).name);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        mStations.getPaint().setUnderlineText(true);

        mVibrate = (CheckBox) v.findViewById(R.id.checkbox_vibration);
        mVibrate.setChecked(mAlarm.vibrate);
        mVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Not saved here; onPause persists it.
                mAlarm.vibrate = isChecked;
            }
        });

        ViewGroup c = (ViewGroup) v.findViewById(R.id.checkbox_container);

        // Each day checkbox carries its bit in its tag. Checking ORs the bit into repeat and
        // unchecking clears it. For example, with repeat 5 and flag 4, unchecking gives 1 and
        // checking leaves 5. Like vibration, repeat is saved only in onPause.
        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int flag = (Integer) buttonView.getTag();

                if (isChecked) {
                    mAlarm.repeat = mAlarm.repeat | flag;
                } else {
                    if ((mAlarm.repeat & flag) == flag)
                        mAlarm.repeat = mAlarm.repeat & ~flag;
                }
            }
        };

        // Checkboxes are paired with Alarm.DAYS by child index, so the container must hold only
        // CheckBoxes and no more of them than DAYS has entries. The tag and listener are set
        // before setChecked so the listener can read the tag when setChecked fires it. Setting a
        // box to match a bit already present leaves repeat unchanged.
        for (int i = 0; i < c.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) c.getChildAt(i);
            int flag = Alarm.DAYS[i];
            checkBox.setTag(flag);
            checkBox.setOnCheckedChangeListener(checkListener);
            checkBox.setChecked((mAlarm.repeat & flag) == flag);
        }

        mStations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked station is shown by name and saved at once.
                SelectStationDialog ssd = new SelectStationDialog().setListener(new ISelectStationListener() {
                    @Override
                    public void onSelect(Integer id) {
                        mStations.setText(db.getStation(id).name);
                        mAlarm.stationID = id;
                        mAlarm.save(getActivity());
                    }
                });
                ssd.show(getFragmentManager(), "station");
            }
        });


        mProgramContainer = (ViewGroup) v.findViewById(R.id.reminder_container);

        mExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExpandClick();
            }
        });

        // Tablets always show the details and hide the expand control, divider and days summary.
        // Phones start collapsed, with fresh days-left text and a down arrow. onFragmentShow
        // repeats this same setup.
        if (Device.isTablet(getActivity())){
            mExpandedAlarm.setVisibility(View.VISIBLE);
            mDayLess.setVisibility(View.GONE);
            mExpand.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

        } else {
            mExpandedAlarm.setVisibility(View.GONE);
            mDayLess.setText(mAlarm.getDaysLess());
            mDayLess.setVisibility(View.VISIBLE);
            mExpand.setImageResource(R.drawable.ic_arrow_down);

        }

        return v;
    }

    /**
     * Toggles the details section on phones. Collapsing recomputes the days-left text because
     * repeat may have been edited while the section was expanded.
     */
    private void onExpandClick() {
        if (mExpandedAlarm.getVisibility() == View.GONE) {
            mExpandedAlarm.setVisibility(View.VISIBLE);
            mDayLess.setVisibility(View.GONE);
            mExpand.setImageResource(R.drawable.ic_arrow_up);
        } else {
            mExpandedAlarm.setVisibility(View.GONE);
            mDayLess.setText(mAlarm.getDaysLess());
            mDayLess.setVisibility(View.VISIBLE);
            mExpand.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    /**
     * Clears the container, then adds one row for each program whose timeRemind is above zero. A
     * null list leaves the container empty. Because this runs on every onFragmentShow, the rows
     * follow the database each time the screen is shown.
     */
    private void populateReminders(ViewGroup container){
        container.removeAllViews();

        List<ProgramModel> programModels = db.getPrograms();

        if (programModels != null) {
            for (int i = 0; i < programModels.size(); i++) {
                ProgramModel programModel = programModels.get(i);

                if (programModel.timeRemind > 0)
                    container.addView(createReminderView(programModel));
            }
        }
    }

    /**
     * Builds one reminder row with the program title, its HTML-formatted time text and an overflow
     * button that opens a popup menu bound to this program.
     */
    private View createReminderView(final ProgramModel program) {
        final View view = View.inflate(getActivity(), R.layout.reminder_item, null);
        ((TextView) view.findViewById(R.id.program_title)).setText(program.name);
        ((TextView) view.findViewById(R.id.program_description)).setText(Html.fromHtml(program.getTimeFromText()));

        final ImageButton button = (ImageButton) view.findViewById(R.id.action_overflow);

        Context ctx = getActivity();
        final PopupMenu popupMenu = new PopupMenu(ctx, button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });

        popupMenu.inflate(R.menu.reminder_menu);
        popupMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.action_change:

                        // Change opens a dialog preset to the current reminder time and writes the
                        // picked time to the database. The row's own text is not redrawn here; the
                        // next populateReminders shows the new time.
                        SelectTimeReminderDialog selectTimeReminderDialog = new SelectTimeReminderDialog().setListener(new SelectTimeReminderDialog.SelectTime() {
                            @Override
                            public void onSelect(int time) {
                                program.timeRemind = time;
                                try {
                                    db.getProgramsDAO().update(program);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        selectTimeReminderDialog.setTime(program.timeRemind);
                        selectTimeReminderDialog.show(getFragmentManager(), "time");
                        break;
                    // Remove sets timeRemind to 0, which keeps the program out of
                    // populateReminders from then on. The row is taken out of mProgramContainer
                    // even when the update throws SQLException, which is only printed.
                    case R.id.action_remove:
                        program.timeRemind = 0;
                        try {
                            db.getProgramsDAO().update(program);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        mProgramContainer.removeView(view);
                        break;

                }
                popupMenu.dismiss();
                return true;
            }
        });

        // Full-width rows, each with a bottom margin of default_padding separating consecutive
        // reminders.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_padding));
        view.setLayoutParams(lp);

        return  view;



    }


    @Override
    public void onPause() {
        super.onPause();
        // Persists the edits whose listeners do not save them, namely vibration and repeat days.
        mAlarm.save(getActivity());
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private String format(int i) {
        if (i < 10)
            return String.format("0%d", i);
        else
            return String.valueOf(i);
    }


    @Override
    public void initBar() {
        super.initBar();
        MainActivity.setTitle(getActivity(), R.string.ab_title_alarms);
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Exceptions from this layout refresh are only printed, so they do not stop the reminder
        // rebuild below.
        try {
            if (Device.isTablet(getActivity())){
                mExpandedAlarm.setVisibility(View.VISIBLE);
                mDayLess.setVisibility(View.GONE);
                mExpand.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);

            } else {
                mExpandedAlarm.setVisibility(View.GONE);
                mDayLess.setText(mAlarm.getDaysLess());
                mDayLess.setVisibility(View.VISIBLE);
                mExpand.setImageResource(R.drawable.ic_arrow_down);

            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        populateReminders(mProgramContainer);
    }
}
