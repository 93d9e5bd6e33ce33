/*
 * Finds the RecyclerView with id recyclerView inside the given root and keeps it together with its
 * layout manager; release does nothing.
 */
package ru.sybeto.android.controller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.sybeto.android.R;

public class BrandCatalogHeaderController {

    private final Context context;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;

    public BrandCatalogHeaderController(View rootView) {
        this.context = rootView.getContext();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The cast throws ClassCastException unless the layout manager is a LinearLayoutManager or
        // null.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public void release() {
    }

}
