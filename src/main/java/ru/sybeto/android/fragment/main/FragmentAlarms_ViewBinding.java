/*
 * Binds FragmentAlarms' annotated fields to views in an inflated layout and wires four click
 * targets to its handler methods. The constructor finds each view by id, casts it where a type is
 * needed and assigns it to the fragment. For the clickable views it installs debouncing listeners
 * that call the matching fragment method, and keeps those views so the listeners can be removed
 * later. unbind() clears the fragment's view fields and those listeners, and works only once.
 */
package ru.sybeto.android.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sybeto.android.R;

public class FragmentAlarms_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a second unbind() then throws.
   */
  private FragmentAlarms target;

  /**
   * Held only so unbind() can detach their click listeners.
   */
  private View alarmHoursView;
  private View alarmMinutesView;
  private View selectStationView;
  private View buttonExpandView;

  @UiThread
  public FragmentAlarms_ViewBinding(final FragmentAlarms target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted description when the layout lacks the id.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    // One lookup serves both the field and the click binding; the view is cast to TextView for the
    // field.
    View view = Utils.findRequiredView(source, R.id.alarmHours, "field 'alarmHours' and method 'alarmHours'");
    target.alarmHours = Utils.castView(view, R.id.alarmHours, "field 'alarmHours'", TextView.class);
    alarmHoursView = view;
    // The debouncing listener collapses rapid repeated taps into a single call to the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alarmHours();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarmMinutes, "field 'alarmMinutes' and method 'alarmMinutes'");
    target.alarmMinutes = Utils.castView(view, R.id.alarmMinutes, "field 'alarmMinutes'", TextView.class);
    alarmMinutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alarmMinutes();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectStation, "field 'selectStation' and method 'selectStation'");
    target.selectStation = Utils.castView(view, R.id.selectStation, "field 'selectStation'", Button.class);
    selectStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStation();
      }
    });
    target.expandedAlarm = Utils.findRequiredView(source, R.id.expandedAlarm, "field 'expandedAlarm'");
    // Finds and casts in one step, failing if the view is absent or of another type.
    target.checkboxVibration = Utils.findRequiredViewAsType(source, R.id.checkboxVibration, "field 'checkboxVibration'", CheckBox.class);
    target.daysLess = Utils.findRequiredViewAsType(source, R.id.daysLess, "field 'daysLess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonExpand, "field 'buttonExpand' and method 'buttonExpand'");
    target.buttonExpand = Utils.castView(view, R.id.buttonExpand, "field 'buttonExpand'", ImageView.class);
    buttonExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonExpand();
      }
    });
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.reminderContainer = Utils.findRequiredViewAsType(source, R.id.reminderContainer, "field 'reminderContainer'", ViewGroup.class);
    target.alarmEnable = Utils.findRequiredViewAsType(source, R.id.alarmEnable, "field 'alarmEnable'", SwitchCompat.class);
    target.dividerEx = Utils.findRequiredView(source, R.id.dividerEx, "field 'dividerEx'");
    target.checkboxContainer = Utils.findRequiredViewAsType(source, R.id.checkboxContainer, "field 'checkboxContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAlarms target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is gone.
    target.content = null;
    target.alarmHours = null;
    target.alarmMinutes = null;
    target.selectStation = null;
    target.expandedAlarm = null;
    target.checkboxVibration = null;
    target.daysLess = null;
    target.buttonExpand = null;
    target.loading = null;
    target.scrollView = null;
    target.reminderContainer = null;
    target.alarmEnable = null;
    target.dividerEx = null;
    target.checkboxContainer = null;

    // The listeners capture the fragment, so they are removed to release that reference.
    alarmHoursView.setOnClickListener(null);
    alarmHoursView = null;
    alarmMinutesView.setOnClickListener(null);
    alarmMinutesView = null;
    selectStationView.setOnClickListener(null);
    selectStationView = null;
    buttonExpandView.setOnClickListener(null);
    buttonExpandView = null;
  }
}
