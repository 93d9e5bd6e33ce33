/*
 * Connects a ProgramsAdapter item holder to the views inside its inflated layout. The constructor
 * looks up the clickable area, title, announce, time and photo views by id in source and stores
 * them in the holder's fields, failing if any of them is absent. A click on the clickable area is
 * forwarded to the holder's clickableView method. unbind reverses all of it and can run only once
 * per binding.
 */
package ru.sybeto.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sybeto.android.R;

public class ProgramsAdapter$ProgramModelViewHolder_ViewBinding implements Unbinder {
  private ProgramsAdapter.ProgramModelViewHolder target;

  /**
   * Kept here as well so unbind can still remove the listener after the holder's own field has
   * been nulled.
   */
  private View clickableView;

  @UiThread
  public ProgramsAdapter$ProgramModelViewHolder_ViewBinding(
      final ProgramsAdapter.ProgramModelViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clickableView, "field 'clickableView' and method 'clickableView'");
    target.clickableView = view;
    clickableView = view;
    // Debounced, so a quick repeat tap is dropped until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickableView();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.announce = Utils.findRequiredViewAsType(source, R.id.announce, "field 'announce'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramsAdapter.ProgramModelViewHolder target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickableView = null;
    target.title = null;
    target.announce = null;
    target.time = null;
    target.photo = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
