/*
 * Builds views for a custom action bar: square icon buttons sized for a row, and a holder that
 * inflates the fake_action_bar layout and keeps references to its left row, right row and title.
 */
package ru.sybeto.android.fab;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.sybeto.android.R;
import ru.sybeto.android.helper.layout.Inflater;

public class ActionBarViewCreator {

    public static FrameLayout createButton(Context context, int iconResourceId, int backgroundResourceId, int height, View.OnClickListener onClickListener) {
        // The button is a square of height by height, and its params are LinearLayout params, so
        // it is meant for a LinearLayout parent such as the holder's rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, height);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(layoutParams);

        int iconPadding = (int) context.getResources().getDimension(R.dimen.icon_padding);

        // The icon is inset by the icon_padding dimension: a height of 56 and a padding of 8 give
        // a centered 48 by 48 icon.
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(height - iconPadding, height - iconPadding);
        iconLayoutParams.gravity = Gravity.CENTER;

        ImageView iconView = new ImageView(context);
        iconView.setLayoutParams(iconLayoutParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        frameLayout.addView(iconView);

        // A resource id of 0 means none, which leaves the background or the image unset.
        if (backgroundResourceId != 0) frameLayout.setBackgroundResource(backgroundResourceId);
        if (iconResourceId != 0) iconView.setImageResource(iconResourceId);

        frameLayout.setOnClickListener(onClickListener);

        return frameLayout;
    }

    public static FakeActionBarViewHolder createFakeActionBarView(Activity activity, int height) {
        FakeActionBarViewHolder fakeActionBarViewHolder = new FakeActionBarViewHolder();

        fakeActionBarViewHolder.rootView = Inflater.inflate(activity, R.layout.fake_action_bar);

        fakeActionBarViewHolder.leftView = (LinearLayout) fakeActionBarViewHolder.rootView.findViewById(R.id.leftView);
        fakeActionBarViewHolder.rightView = (LinearLayout) fakeActionBarViewHolder.rootView.findViewById(R.id.rightView);
        fakeActionBarViewHolder.title = (TextView) fakeActionBarViewHolder.rootView.findViewById(R.id.title);

        return fakeActionBarViewHolder;
    }

    /**
     * Plain public fields filled by createFakeActionBarView; rootView is the inflated layout, and
     * the other fields are views found inside it.
     */
    public static class FakeActionBarViewHolder {
        public View rootView;
        public LinearLayout leftView;
        public LinearLayout rightView;
        public TextView title;
    }

}
