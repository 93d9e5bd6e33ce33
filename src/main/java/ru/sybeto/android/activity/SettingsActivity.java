/*
 * Shows the settings screen as a single settings fragment hosted by the base activity, and keeps
 * tablets in landscape and phones in portrait. The orientation check runs in onCreate, before the
 * base class builds the screen, and again on every configuration change. Leaving with back brings
 * the main screen to the front.
 */
package ru.sybeto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import by.soldeto.lib.helper.window.WindowHelper;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.base.BaseActivity;
import ru.sybeto.android.activity.base.BaseFragment;
import ru.sybeto.android.fragment.FragmentSettings;

public class SettingsActivity extends BaseActivity {
    public static final String SHARE_APP_TEXT = "SHARE_APP_TEXT";
    private static final String TAG = SettingsActivity.class.getSimpleName();

    static {
        // Runs once when the class loads, before any instance inflates a layout, so vector
        // drawables referenced from resources can be used through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void reorderToTop(final Context context, final String shareAppText) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(SHARE_APP_TEXT, shareAppText);
        // Reorder-to-front brings an already running settings screen forward instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void kill(Context context) {
        kill(context, TAG);
    }

    public SettingsActivity() {
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        // A tablet in portrait is locked to landscape and a phone in landscape is locked to
        // portrait; the other two combinations are left unchanged.
        if (isTablet && isPortrait) {
            WindowHelper.setLockOnLandscapeOrientation(this);
        } else if (!isTablet && !isPortrait) {
            WindowHelper.setLockOnPortraitOrientation(this);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        List<BaseFragment> list = new ArrayList<>();
        list.add(FragmentSettings.newInstance(savedInstanceState));
        return list;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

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
        MainActivity.reorderToTop(this);
        super.onBackPressed();
    }
}
