/*
 * Butter Knife-style binding for FragmentContacts. The constructor finds six views under source
 * and stores them in the fragment's fields. unbind clears the link to the fragment and then nulls
 * those fields. The binding is made once per view and released once.
 */
package ru.sybeto.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ru.sybeto.android.R;

/**
 * Binds FragmentContacts' views. Every view is required; the toolbar is looked up by the fragment
 * itself.
 */
public class FragmentContacts_ViewBinding implements Unbinder {
  private FragmentContacts target;

  @UiThread
  public FragmentContacts_ViewBinding(FragmentContacts target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing from source. The
    // typed lookups also check the view's class.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SmartTabLayout.class);
    // Views bound without a type stay plain View fields.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.abShadow = Utils.findRequiredView(source, R.id.abShadow, "field 'abShadow'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentContacts target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds the destroyed view tree.
    target.tabs = null;
    target.loading = null;
    target.viewPager = null;
    target.abShadow = null;
    target.content = null;
    target.contentContainer = null;
  }
}
