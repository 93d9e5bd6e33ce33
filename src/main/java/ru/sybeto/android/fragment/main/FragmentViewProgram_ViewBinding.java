/*
 * Connects FragmentViewProgram's view fields to a laid-out view tree: the constructor looks up six
 * views by resource id in source and writes them into the fragment, and unbind sets the same
 * fields back to null. The fragment's fields may be read only between the two calls.
 */
package ru.sybeto.android.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sybeto.android.R;

/**
 * Binds FragmentViewProgram's views. Every view is required; the fragment has no click handlers.
 */
public class FragmentViewProgram_ViewBinding implements Unbinder {
  private FragmentViewProgram target;

  /**
   * source must contain every id below; a missing view, or one of the wrong class, makes the
   * Butter Knife lookup throw with the quoted field name in the message.
   */
  @UiThread
  public FragmentViewProgram_ViewBinding(FragmentViewProgram target, View source) {
    this.target = target;

    target.miniPlayerStub = Utils.findRequiredView(source, R.id.miniPlayerStub, "field 'miniPlayerStub'");
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentViewProgram target = this.target;
    // A second unbind is rejected. target is cleared first so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment itself lives on.
    target.miniPlayerStub = null;
    target.photo = null;
    target.webView = null;
    target.title = null;
    target.scrollView = null;
    target.contentContainer = null;
  }
}
