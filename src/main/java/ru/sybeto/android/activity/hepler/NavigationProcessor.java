/*
 * show forwards to translate, which asks MainActivity to display the fragment with the given tag
 * and then calls onFragmentShow on that fragment.
 */
package ru.sybeto.android.activity.hepler;

import android.content.Context;

import java.util.ArrayList;

import ru.sybeto.android.MainActivityFragment;
import ru.sybeto.android.activity.MainActivity;

public class NavigationProcessor {
    private static final ArrayList<String> fragmentTagList = new ArrayList<>();

    public static void show(Context context, String fragmentTag) {
        translate(context, fragmentTag);
    }

    private static void translate(Context context, String fragmentTag) {
        // Any failure, such as a context that is not MainActivity or no fragment under that tag,
        // is swallowed, even if showFragment already ran.
        try {
            MainActivity.showFragment(context, fragmentTag);
            ((MainActivityFragment) MainActivity.getFM(context).findFragmentByTag(fragmentTag))
                    .onFragmentShow();
        } catch (Exception ignored) {
        }


    }


}
