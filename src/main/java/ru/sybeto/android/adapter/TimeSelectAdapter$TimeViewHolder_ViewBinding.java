/*
 * Connects a TimeSelectAdapter row holder to its radio button and title views by id, failing if
 * either one is missing. Debounced clicks on the clickable area are forwarded to the holder's
 * clickableView method. The clickable view is held only here, not in the holder, so unbind can
 * remove its listener. unbind works once and throws on a repeat call.
 */
package ru.sybeto.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sybeto.android.R;

public class TimeSelectAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private TimeSelectAdapter.TimeViewHolder target;

  private View clickableView;

  @UiThread
  public TimeSelectAdapter$TimeViewHolder_ViewBinding(final TimeSelectAdapter.TimeViewHolder target,
      View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", AppCompatRadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clickableView, "method 'clickableView'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickableView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectAdapter.TimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.title = null;

    // Removing the listener stops further clicks from reaching the unbound holder.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
