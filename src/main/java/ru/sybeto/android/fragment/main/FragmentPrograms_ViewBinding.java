/*
 * Finds FragmentPrograms' five views in the inflated layout and sets the fragment's fields, then
 * clears them all on unbind. Each lookup is required, so a layout that lacks any id throws here.
 * Code that runs in the fragment after unbind finds these fields null.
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
 * Binds FragmentPrograms' views. Every view is required; FragmentPrograms has no click handlers.
 */
public class FragmentPrograms_ViewBinding implements Unbinder {
  private FragmentPrograms target;

  @UiThread
  public FragmentPrograms_ViewBinding(FragmentPrograms target, View source) {
    this.target = target;

    // The lookups are independent of one another, so their order does not matter. loading and stub
    // are plain Views, with no type check.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.stub = Utils.findRequiredView(source, R.id.stub, "field 'stub'");
    // The type check throws if the view with this id is not of the requested class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPrograms target = this.target;
    // A second unbind is rejected. target is cleared first so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment keeps no reference to
    // the destroyed views.
    target.loading = null;
    target.stub = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.contentContainer = null;
  }
}
