/*
 * Binds FragmentSplash's container and logo from its inflated root. unbind releases the link to
 * the fragment and nulls both fields. unbind may run only once.
 */
package ru.sybeto.android.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sybeto.android.R;

/**
 * Binds FragmentSplash's views. Both are required, so fragment_splash and fragment_splash_tablet must define
 * both ids.
 */
public class FragmentSplash_ViewBinding implements Unbinder {
  private FragmentSplash target;

  @UiThread
  public FragmentSplash_ViewBinding(FragmentSplash target, View source) {
    this.target = target;

    // The container is kept as a plain View, while the logo is checked as an ImageView.
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSplash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws.
    this.target = null;

    target.contentContainer = null;
    target.logo = null;
  }
}
