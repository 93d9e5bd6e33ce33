/*
 * Abstract base for item-view fragments: it stores the item id given to its constructor, turns on
 * the options menu and forwards titles to ViewActivity, leaving postInfo to subclasses.
 */
package ru.sybeto.android.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import ru.sybeto.android.activity.ViewActivity;

public abstract class ViewItemFragment extends Fragment
{

    protected int mID;
    protected View view;
    protected ProgressDialog mProgress;

    public ViewItemFragment(int mId)
    {
        this.mID = mId;
        setHasOptionsMenu(true);
    }

    protected abstract void postInfo();


    public void setTitle(String title)
    {
        ViewActivity.setTitle(getActivity(), title);
    }
}
