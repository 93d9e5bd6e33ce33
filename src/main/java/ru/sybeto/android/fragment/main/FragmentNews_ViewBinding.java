/*
 * Finds FragmentNews' views in its inflated layout, stores them in the fragment's fields, and
 * clears those fields on unbind. findRequiredView throws if an id is missing from the layout, so a
 * bad layout fails at binding time, not at first use. After unbind every bound field is null
 * again.
 */
package ru.sybeto.android.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sybeto.android.R;

/**
 * Binds FragmentNews' views. Every view is required; FragmentNews has no click handlers.
 */
public class FragmentNews_ViewBinding implements Unbinder {
  private FragmentNews target;

  @UiThread
  public FragmentNews_ViewBinding(FragmentNews target, View source) {
    this.target = target;

    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    // The AsType lookup also checks the view's class, and a view with this id of another class
    // throws.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stub = Utils.findRequiredView(source, R.id.stub, "field 'stub'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNews target = this.target;
    // A second unbind is rejected. target is cleared first so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the old views be freed while the fragment object itself lives on.
    target.contentContainer = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.stub = null;
    target.loading = null;
  }
}
