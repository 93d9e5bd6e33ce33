/*
 * Pops the back stack through the entry with the given name, inclusive, and does nothing when the
 * stack is empty.
 */
package by.soldeto.lib.helper.fragment;

import android.support.v4.app.FragmentManager;

public class FragmentHelper {
    public static void clearBackStack(FragmentManager fm, String name) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(name, fm.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
