package ru.sybeto.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sybeto.android.R;

/**
 * Binds the contact page's list. Page binds it to the page's root view, inflated from page_contact.
 */
public class ContactPage_ViewBinding implements Unbinder {
  private ContactPage target;

  @UiThread
  public ContactPage_ViewBinding(ContactPage target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPage target = this.target;
    // A second unbind is rejected. target is cleared first so the binding no longer holds the
    // page.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
