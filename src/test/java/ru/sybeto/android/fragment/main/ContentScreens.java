package ru.sybeto.android.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;

/**
 * What the user does on the content screens in the tests: taps drawer rows, list rows and
 * toolbar items.
 */
final class ContentScreens {

    private ContentScreens() {
    }

    /** Taps a row of the drawer's menu list. */
    static void clickDrawerRow(MainActivity activity, int position) {
        // The drawer fragment's view is the menu list; the layout's fragment tag gives it its id.
        final ListView menu = (ListView) activity.findViewById(R.id.navigation_drawer);
        final View row = menu.getAdapter().getView(position, null, menu);
        final View clickable = row.findViewById(R.id.clickableView);
        (clickable != null ? clickable : row).performClick();
        TestDevice.step();
    }

    /** Scrolls a list to a row (adapter position) and taps the row's clickable view. */
    static void clickListRow(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        TestDevice.runUntil(() -> list.findViewHolderForAdapterPosition(adapterPosition) != null, 2000);
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(R.id.clickableView).performClick();
        TestDevice.step();
    }

    /** Taps an item of the toolbar's menu. */
    static void clickToolbarItem(MainActivity activity, int itemId) {
        final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        TestDevice.step();
    }

    /** True if a toolbar menu item with the id is there. */
    static boolean hasToolbarItem(MainActivity activity, int itemId) {
        final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(itemId) != null;
    }
}
