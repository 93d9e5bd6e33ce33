/*
 * Wraps an activity's content in a FrameLayout that also holds a full-screen overlay with a
 * drop-down ListView pinned to the top right. showPopUpMenu fills the list from a caller's adapter
 * and shows the overlay, acting as a toggle for each popup id. hide, which a touch on the overlay
 * also triggers, clears the adapter and the id. currentPopUpId is the shared state, and 0 means no
 * menu is shown.
 */
package ru.sybeto.android.fab;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import ru.sybeto.android.R;

public class ActionPopUpMenu {

    private ListView popupList;
    private Context context;
    private AdapterView.OnItemClickListener listViewListener;
    private RelativeLayout popupContainer;
    private FrameLayout contentView;

    int currentPopUpId = 0;

    private ActionPopUpMenu(Context context, AdapterView.OnItemClickListener listViewListener) {
        this.context = context;
        this.listViewListener = listViewListener;

        // The context must be an Activity, or this cast fails.
        Window window = ((Activity) context).getWindow();
        ViewGroup content = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        // The activity's content view must already be set, because its root is taken as child 0
        // and moved into contentView.
        ViewGroup rootView = (ViewGroup) content.getChildAt(0);
        // The root is removed first because a view can have only one parent; adding it to
        // contentView while it is still attached would throw.
        content.removeView(rootView);

        contentView = new FrameLayout(context);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(contentLayoutParams);
        contentView.addView(rootView);

        // The order matters: the list is added into popupContainer, so the container must exist
        // first, and it sits above the content because it is added after rootView.
        addPopUpViewContainer();
        addPopUpListView();

        content.addView(contentView);
    }

    public static ActionPopUpMenu attachToContainer(Context context, AdapterView.OnItemClickListener listViewListener) {
        return new ActionPopUpMenu(context, listViewListener);
    }

    private void addPopUpViewContainer() {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout popupContainer = new RelativeLayout(context);
        popupContainer.setLayoutParams(layoutParams);
        this.popupContainer = popupContainer;
        this.popupContainer.setVisibility(View.GONE);

        // Every touch on the overlay is consumed, so nothing beneath it reacts, and a touch that
        // reaches the overlay while it is shown closes it.
        popupContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getVisibility() == View.VISIBLE) {
                    hide();
                }

                return true;
            }
        });

        contentView.addView(popupContainer);
    }

    private void addPopUpListView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.popup_menu_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A right margin of popup_margine keeps the list off the screen edge.
        layoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.popup_margine), 0);

        ListView listView = new ListView(context);
        listView.setLayoutParams(layoutParams);
        this.popupList = listView;

        popupList.setDivider(context.getResources().getDrawable(R.color.divider_grey));
        popupList.setDividerHeight(1);
        popupList.setSelector(R.drawable.apptheme_list_selector_white);

        popupList.setBackgroundResource(R.drawable.abc_menu_dropdown_panel_holo_light);
        popupContainer.addView(popupList);
    }

    public View showPopUpMenu(int popupId, BaseAdapter adapter) {
        // The same id as the open menu closes it. For example, show(5) opens, show(5) again hides,
        // and show(7) while 5 is open swaps in 7's adapter and stays open. Passing 0 while nothing
        // is open only calls hide, which then does nothing.
        if (currentPopUpId != popupId) {
            currentPopUpId = popupId;
            popupList.setAdapter(adapter);
            popupList.setOnItemClickListener(listViewListener);
            popupContainer.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
        return popupContainer;
    }

    public void hide() {
        try {
            if (popupContainer.getVisibility() == View.VISIBLE) {
                popupContainer.setVisibility(View.GONE);
                // Dropping the adapter and resetting the id means the next call opens again, even
                // with the last id.
                popupList.setAdapter(null);
                currentPopUpId = 0;
            }
        } catch (Exception ignored) {

        }
    }

    public boolean isVisible() {
        return popupContainer != null && popupContainer.getVisibility() == View.VISIBLE;
    }

    public RelativeLayout getPopupContainer() {
        return popupContainer;
    }

    private void setListViewListener(AdapterView.OnItemClickListener listViewListener) {
        this.listViewListener = listViewListener;
    }


}
