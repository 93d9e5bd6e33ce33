/*
 * Turns an activity's support ActionBar into a host for a custom view built by
 * ActionBarViewCreator. Callers can then set the title and its font, color and size, and add
 * square icon buttons to the right row. Each button takes its side from the material default
 * action bar height and its background from buttonBackgroundResourceId. Removing all buttons
 * notifies an optional listener.
 */
package ru.sybeto.android.fab;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.sybeto.android.R;

public class FakeActionBar {

    ActionBar actionBar;
    ActionBarActivity activity;
    /**
     * Applied only to buttons added after it is set; a value of 0 leaves them without a
     * background.
     */
    int buttonBackgroundResourceId = 0;

    ActionBarViewCreator.FakeActionBarViewHolder viewHolder;

    FakeActionBarListener fakeActionBarListener;

    int height;

    private FakeActionBar(ActionBarActivity activity) {
        this.activity = activity;
        // The activity must have a support action bar, since every method here calls into it.
        this.actionBar = activity.getSupportActionBar();
        this.height = (int) activity.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);

        // The bar is hidden while the custom view is installed and then shown again.
        hide();
        addFakeActionBarView();
        show();
    }

    public static FakeActionBar attachToActivity(ActionBarActivity activity) {
        return new FakeActionBar(activity);
    }

    public FakeActionBar setFakeActionBarListener(FakeActionBarListener fakeActionBarListener) {
        this.fakeActionBarListener = fakeActionBarListener;
        return this;
    }

    public ActionBarViewCreator.FakeActionBarViewHolder getViewHolder() {
        return viewHolder;
    }

    public TextView getTitle() {
        return viewHolder.title;
    }

    public FakeActionBar setTitle(CharSequence title) {
        viewHolder.title.setText(title);
        return this;
    }

    public View addButton(int iconResourceId, View.OnClickListener onClickListener) {
        // The button is a square whose side is height, and it is appended to the right row after
        // any earlier buttons.
        FrameLayout button = ActionBarViewCreator.createButton(activity, iconResourceId,
                buttonBackgroundResourceId, height, onClickListener);
        viewHolder.rightView.addView(button);
        return button;
    }

    public FakeActionBar removeAllButtons() {
        viewHolder.rightView.removeAllViews();
        // The listener runs after the views have been removed.
        if (fakeActionBarListener != null) fakeActionBarListener.onRemoveAllButtons();
        return this;
    }

    private void addFakeActionBarView() {
        viewHolder = ActionBarViewCreator.createFakeActionBarView(activity, height);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setCustomView(viewHolder.rootView);

        actionBar.setBackgroundDrawable(ContextCompat.getDrawable(viewHolder.rootView.getContext(), R.color.ab_color));
    }

    public void setDisplayHomeAsUpEnabled(boolean show) {
        actionBar.setDisplayHomeAsUpEnabled(show);
    }

    public void show() {
        actionBar.show();
    }

    public void hide() {
        actionBar.hide();
    }

    public FakeActionBar setFont(String fontPath) {
        // Typeface.createFromAsset throws when the asset cannot be loaded; the exception is
        // swallowed and the title keeps its current font.
        try {
            viewHolder.title.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontPath));
        } catch (Exception ex) {

        }
        return this;
    }

    public FakeActionBar setTitleColor(int color) {
        try {
            viewHolder.title.setTextColor(color);
        } catch (Exception ex) {

        }
        return this;
    }

    public FakeActionBar setTitleTextSize(float size) {
        try {
            // With one argument, setTextSize treats the size as scaled pixels.
            viewHolder.title.setTextSize(size);
        } catch (Exception ex) {

        }
        return this;
    }

    public FakeActionBar setButtonBackgroundResourceId(int buttonBackgroundResourceId) {
        this.buttonBackgroundResourceId = buttonBackgroundResourceId;
        return this;
    }

    /**
     * Lets the owner react when removeAllButtons clears the right row.
     */
    public interface FakeActionBarListener {

        public void onRemoveAllButtons();

    }

}
