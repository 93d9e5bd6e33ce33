/*
 * Connects FragmentDjs fields to views in an inflated layout and detaches them again. The
 * constructor looks up required views, which must exist, and optional ones, which are left null
 * when absent, and attaches the activeDj click to the fragment's activeDj method. unbind clears
 * every field and the click listener, and it can be called only once.
 */
package ru.sybeto.android.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sybeto.android.R;

public class FragmentDjs_ViewBinding implements Unbinder {
  private FragmentDjs target;

  private View activeDjClickView;

  @UiThread
  public FragmentDjs_ViewBinding(final FragmentDjs target, View source) {
    this.target = target;

    View view;
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.stub = Utils.findRequiredView(source, R.id.stub, "field 'stub'");
    view = source.findViewById(R.id.activeDj);
    target.activeDj = view;
    // activeDj exists only in some layouts, so the listener is attached only when the view was
    // found. DebouncingOnClickListener ignores clicks that arrive in quick succession.
    if (view != null) {
      activeDjClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.activeDj();
        }
      });
    }
    target.activeTitle = Utils.findOptionalViewAsType(source, R.id.activeTitle, "field 'activeTitle'", TextView.class);
    target.activePhoto = Utils.findOptionalViewAsType(source, R.id.activePhoto, "field 'activePhoto'", ImageView.class);
    target.miniPlayerStub = source.findViewById(R.id.miniPlayerStub);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDjs target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.loading = null;
    target.stub = null;
    target.activeDj = null;
    target.activeTitle = null;
    target.activePhoto = null;
    target.miniPlayerStub = null;

    if (activeDjClickView != null) {
      activeDjClickView.setOnClickListener(null);
      activeDjClickView = null;
    }
  }
}
