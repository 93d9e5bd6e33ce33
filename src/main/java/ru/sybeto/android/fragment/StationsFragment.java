/*
 * Declares an empty support-library fragment that adds nothing to Fragment.
 */
package ru.sybeto.android.fragment;

import android.support.v4.app.Fragment;

public class StationsFragment extends Fragment {

}
