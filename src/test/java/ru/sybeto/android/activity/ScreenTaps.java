package ru.sybeto.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.Predicate;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;

/**
 * The user's finger on the screens of these tests (a drawer row, a list row found by its text),
 * and what the app asked the system to open.
 */
final class ScreenTaps {

    private ScreenTaps() {
    }

    /** Taps the drawer row with the title and returns the activity the app opened. */
    static Activity openFromDrawer(MainActivity main, String title) {
        // The drawer fragment's list takes the fragment's id when the layout places it.
        final ListView menu = (ListView) main.findViewById(R.id.navigation_drawer);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            final View row = menu.getAdapter().getView(i, null, menu);
            if (findText(row, title) != null) {
                final View clickable = row.findViewById(R.id.clickableView);
                (clickable != null ? clickable : row).performClick();
                TestDevice.step();
                return TestDevice.launchStartedActivity(started(intent -> intent.getComponent() != null));
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** The row of the list that shows the text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestDevice.step();
            for (int j = 0; j < list.getChildCount(); j++) {
                if (findText(list.getChildAt(j), text) != null) {
                    return list.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        row(list, text).findViewById(R.id.clickableView).performClick();
        TestDevice.step();
    }

    /**
     * The next activity start the app asked for that matches; the ones before it (the system's
     * permission requests, say) are passed over. Null if none.
     */
    static Intent started(Predicate<Intent> matches) {
        Intent intent;
        while ((intent = TestDevice.shadowApp().getNextStartedActivity()) != null) {
            if (matches.test(intent)) {
                return intent;
            }
        }
        return null;
    }

    /** The next start of the activity class the app asked for; null if none. */
    static Intent started(Class<?> cls) {
        return started(intent -> intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName()));
    }

    /** The next start with the action the app asked for; null if none. */
    static Intent started(String action) {
        return started(intent -> action.equals(intent.getAction()));
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
