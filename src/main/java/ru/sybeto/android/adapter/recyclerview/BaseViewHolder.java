/*
 * View holder base that, on each bind, optionally binds ButterKnife fields and runs SchemeInjector
 * against itself, then releases both when recycled. Every bind replaces the stored handles, so
 * each onBind should be followed by onViewRecycled before the next bind.
 */
package ru.sybeto.android.adapter.recyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import by.soldeto.schemeinjector.SchemeInjector;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements BaseViewHolderInterface<T> {


    private final boolean useButterKnifeBinder;
    private final boolean useSchemeInjector;

    private Unbinder unbinder;
    private SchemeInjector injector;

    /**
     * Turns on both ButterKnife binding and scheme injection.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);

        this.useButterKnifeBinder = true;
        this.useSchemeInjector = true;
    }

    public BaseViewHolder(View itemView, boolean useButterKnifeBinder, boolean useSchemeInjector) {
        super(itemView);

        this.useButterKnifeBinder = useButterKnifeBinder;
        this.useSchemeInjector = useSchemeInjector;
    }

    @Override
    public void onBind(int position, final T object) {
        if (useButterKnifeBinder) {
            unbinder = ButterKnife.bind(BaseViewHolder.this, itemView);
        }

        if (useSchemeInjector) {
            // The item view's context is cast to Activity, so a view inflated from any other
            // context throws ClassCastException here.
            injector = SchemeInjector.getInstance((Activity) itemView.getContext(), BaseViewHolder.this).inject();
        }
    }

    @Override
    public void onViewRecycled() {
        // Clearing the handles makes a second recycle without a bind do nothing.
        if (injector != null) {
            injector.release();
            injector = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
