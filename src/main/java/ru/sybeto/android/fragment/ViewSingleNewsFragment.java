/*
 * Shows the header of the first stored news record as a small clickable block. populate must be
 * called after onCreateView has bound the header view, and it makes the whole root open that news
 * in ViewActivity.
 */
package ru.sybeto.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.sybeto.android.MainActivityFragment;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.ViewActivity;
import ru.sybeto.android.db.entity.NewsModel;
import ru.sybeto.android.db.helper.DatabaseHelper;

public class ViewSingleNewsFragment extends MainActivityFragment {

    private TextView mHeader;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.fragment_news_down, null);

        mHeader = (TextView)rootView.findViewById(R.id.news_header);

        return rootView;
    }

    private NewsModel newsModel;

    /**
     * This is public and is not called from onCreateView, so the host calls it once the view
     * exists; with no news or no bound view it returns and changes nothing.
     */
    public void populate(){
        newsModel = DatabaseHelper.get(getActivity()).getFirstNews();

        if (newsModel == null || mHeader == null)
            return;

        mHeader.setText(newsModel.header);

        rootView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The listener reads newsModel when clicked, so a later populate changes which
                // news it opens; 0 is passed as the second argument.
                ViewActivity.start(getActivity(), newsModel.newsId, 0);
            }
        });
    }

}
