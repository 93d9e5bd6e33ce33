package ru.sybeto.android.activity.about;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import by.soldeto.lib.helper.window.WindowHelper;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.base.BaseActivity;
import ru.sybeto.android.activity.base.BaseFragment;

/**
 * The About screen opened from the drawer. AboutSendFragment is a plain support Fragment, not a
 * BaseFragment, so it is added to R.id.container directly and the fragment stack of the base
 * stays empty. Its close button finishes this activity; back does the same.
 */
public class AboutActivity extends BaseActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();

    /**
     * If an instance already exists it is moved to the front rather than a new one being created.
     */
    public static void reorderToTop(final Context context) {
        reorderToTop(context, AboutActivity.class);
    }

    public AboutActivity() {
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate. A tablet in portrait is locked to landscape and a phone in
        // landscape is locked to portrait. Other combinations are left as they are.
        final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet && isPortrait) {
            WindowHelper.setLockOnLandscapeOrientation(this);
        } else if (!isTablet && !isPortrait) {
            WindowHelper.setLockOnPortraitOrientation(this);
        }
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new AboutSendFragment(), AboutSendFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * Empty: the screen's fragment is not a BaseFragment (see onCreate).
     */
    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        return new ArrayList<>();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The same orientation rule is applied again after a configuration change.
        final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet && isPortrait) {
            WindowHelper.setLockOnLandscapeOrientation(this);
        } else if (!isTablet && !isPortrait) {
            WindowHelper.setLockOnPortraitOrientation(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Brings MainActivity forward before this activity finishes, so back always returns there.
        MainActivity.reorderToTop(this);
        super.onBackPressed();
    }
}
