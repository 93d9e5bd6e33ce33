/*
 * A base activity that sets up a FakeActionBar and an ActionPopUpMenu over its content. It adds
 * right-row buttons that either run a click listener or toggle a popup list. initFakeActionBar
 * must be called after the content view is set, because the popup menu moves the existing content
 * root. Before that call, addFakeActionBarButton adds nothing and returns null. Clicks on buttons,
 * popup items and options items briefly disable the first right-row button.
 */
package ru.sybeto.android.fab;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import ru.sybeto.android.helper.task.Task;
import ru.sybeto.android.helper.task.listeners.DelayListener;

public class FakeActionBarActivity extends ActionBarActivity implements OnPupUpMenuItemSelected {

    private ActionBar actionBar;
    private FakeActionBar fakeActionBar;
    private ActionPopUpMenu actionPopUpMenu;

    /**
     * The context must be a FakeActionBarActivity, and the result is null before initFakeActionBar
     * has run.
     */
    public static FakeActionBar getFakeActionBar(Context context) {
        return ((FakeActionBarActivity) context).fakeActionBar;
    }

    @Override
    public void popUpMenuItemSelected(int position) {

    }

    public FakeActionBar initFakeActionBar() {
        this.actionBar = getSupportActionBar();

        fakeActionBar = FakeActionBar.attachToActivity(this);

        fakeActionBar.getViewHolder().rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                actionPopUpHide();
                // Returning false lets the view's normal touch handling go on after the popup is
                // closed.
                return false;
            }
        });

        fakeActionBar.setFakeActionBarListener(new FakeActionBar.FakeActionBarListener() {
            @Override
            public void onRemoveAllButtons() {
                actionPopUpHide();
            }
        });

        initPopUpMenu();
        return fakeActionBar;
    }

    public void initPopUpMenu() {
        actionPopUpMenu = ActionPopUpMenu.attachToContainer(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The popup is closed before popUpMenuItemSelected runs, so that callback sees it
                // hidden.
                actionPopUpHide();
                tempDisableFakeActionBarButtons();
                popUpMenuItemSelected(position);
            }
        });
    }

    public FakeActionBar addFakeActionBarButton(int iconResourceId, final View.OnClickListener onClickListener) {
        actionPopUpHide();
        if (fakeActionBar != null) {
            // The wrapper briefly disables the first right-row button before passing the click on.
            fakeActionBar.addButton(iconResourceId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempDisableFakeActionBarButtons();
                    onClickListener.onClick(v);
                }
            });
        }
        return fakeActionBar;
    }

    public FakeActionBar addFakeActionBarButton(int iconResourceId, final int popupId, final BaseAdapter adapter) {
        actionPopUpHide();
        if (fakeActionBar != null) {
            fakeActionBar.addButton(iconResourceId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempDisableFakeActionBarButtons();
                    actionPopUpMenu.showPopUpMenu(popupId, adapter);
                    // The button's selected state matches whether the toggle left the popup open.
                    v.setSelected(actionPopUpMenu.isVisible());
                }
            });
        }
        return fakeActionBar;
    }

    public void tempDisableFakeActionBarButtons() {
        try {
            // Only child 0 of the right row is disabled; a missing bar or button raises an
            // exception that is ignored.
            fakeActionBar.getViewHolder().rightView.getChildAt(0).setEnabled(false);
        } catch (Exception ignored) {
        }
        // Task.delay is given 100 to re-enable the button; the lookup is repeated at that point,
        // so it targets whatever child 0 is then.
        Task.delay(100, new DelayListener() {
            @Override
            public void now() {
                try {
                    fakeActionBar.getViewHolder().rightView.getChildAt(0).setEnabled(true);
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        actionPopUpHide();
        tempDisableFakeActionBarButtons();
        return super.onOptionsItemSelected(menuItem);
    }

    public FakeActionBar getFakeActionBar() {
        return fakeActionBar;
    }

    @Override
    protected void onPause() {
        super.onPause();
        actionPopUpHide();
    }

    public void actionPopUpHide() {
        // The null check covers calls made before initPopUpMenu has run, such as onPause.
        if (actionPopUpMenu != null && actionPopUpMenu.isVisible()) {
            actionPopUpMenu.hide();
        }
    }

    public String getTitleText() {
        // Returns an empty string when no fake bar has been set up.
        return fakeActionBar != null ?
                fakeActionBar.getTitle().getText().toString() : "";
    }

}
