/*
 * Binds the views of a NewsAdapter.NewsModelViewHolder to its fields by resource id and wires the
 * clickableView tap to the holder's clickableView() method. The constructor fills the holder's
 * fields and keeps its own reference to the clickable view so that unbind can detach the listener
 * later. unbind can run only once after construction.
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

public class NewsAdapter$NewsModelViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsModelViewHolder target;

  private View clickableView;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw with the quoted field
   * description if the id is missing from the inflated layout or the view has the wrong type.
   */
  @UiThread
  public NewsAdapter$NewsModelViewHolder_ViewBinding(NewsAdapter.NewsModelViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", AppCompatTextView.class);
    target.announce = Utils.findRequiredViewAsType(source, R.id.announce, "field 'announce'", AppCompatTextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.clickableView, "field 'clickableView' and method 'clickableView'");
    target.clickableView = view;
    clickableView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, so quick double taps reach clickableView() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickableView();
      }
    });
  }

  /**
   * Calling this a second time throws because target is nulled on the first call. The listener is
   * removed so the view no longer holds the anonymous click handler.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.NewsModelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.views = null;
    target.announce = null;
    target.photo = null;
    target.clickableView = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
