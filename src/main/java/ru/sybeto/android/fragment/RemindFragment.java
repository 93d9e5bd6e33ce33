/*
 * Screen reachable through the main activity's navigation that only inflates the radio layout and
 * keeps the activity and bar from onAttach. Showing it calls fillView and then initBar, and both
 * do nothing further, so no data is loaded.
 */
package ru.sybeto.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.sybeto.android.MainActivityFragment;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.hepler.NavigationProcessor;
import ru.sybeto.android.fab.FakeActionBar;

public class RemindFragment extends MainActivityFragment {

    public static final String TAG = "RemindFragment";
    /**
     * Set in onAttach only to look up the bar.
     */
    private Context context;
    private FakeActionBar fakeActionBar;

    private View rootView;

    public static void show(Context context){
        NavigationProcessor.show(context, TAG);
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        context = activity;
        fakeActionBar = MainActivity.getFakeActionBar(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Reuses the radio screen's layout; no child views are looked up or filled here.
        rootView = inflater.inflate(R.layout.fragment_radio, null);
        return rootView;
    }

    @Override
    public void initBar(){

    }

    public void fillView(){
        initBar();

    }

    @Override
    public void onFragmentShow(){
        fillView();
    }


}
