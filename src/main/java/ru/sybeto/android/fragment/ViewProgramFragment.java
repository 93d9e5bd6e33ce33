/*
 * Shows one program record by id. onCreateView clears the action bar, sets up the description
 * WebView and calls populate, which loads the record and fills in the title, a time line taken
 * from the description, the logo and the full description as HTML. initBar runs once before the
 * record is loaded and again at the end of populate. Only then can a reminder button appear, and
 * only if the record's intervals text is longer than 10 characters. The reminder dialog stores the
 * chosen delta in timeRemind and saves the record through the programs DAO.
 */
package ru.sybeto.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.SQLException;

import ru.sybeto.android.R;
import ru.sybeto.android.ViewActivityFragment;
import ru.sybeto.android.activity.ViewActivity;
import ru.sybeto.android.analytics.Analytics;
import ru.sybeto.android.db.entity.ProgramModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.dialog.SelectTimeReminderDialog;
import ru.sybeto.android.helper.UilHelper;
import ru.sybeto.android.helper.WebViewHelper;
import ru.sybeto.android.helper.device.Device;

public class ViewProgramFragment extends ViewActivityFragment {

    private int mID;
    private WebView mDescription;
    private ImageView logo;
    private TextView timeView;

    /**
     * Must be called before the view is created, because populate reads mID from inside
     * onCreateView; returns this so it can be chained.
     */
    public ViewProgramFragment setId(int id){
        mID = id;
        return this;
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // On a first creation model is still null, so this call only clears the action bar
        // buttons.
        initBar();

        view = inflater.inflate(R.layout.fragment_view_program, null);

        timeView = (TextView)view.findViewById(R.id.program_time);
        logo = (ImageView)view.findViewById(R.id.program_image);
        mDescription = (WebView)view.findViewById(R.id.program_announce);

        // Clears any cached pages and history before the description is loaded.
        mDescription.clearCache(true);
        mDescription.clearHistory();

        WebSettings webSettings = mDescription.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mDescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Tablets get a default font size of 23.
        if (Device.isTablet(getActivity()))
            webSettings.setDefaultFontSize(23);
        mDescription.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mDescription.setScrollbarFadingEnabled(false);

        mDescription.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                // New windows opened by script get a fresh WebView through the transport message;
                // this view is not added to the layout.
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        mDescription.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                boolean handled = false;

                // http and https links open externally and return true; anything else, including
                // null, stays inside the WebView.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://")))
                {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    handled = true;
                }
                return handled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Runs a background script after each page finishes loading.
                String javascript = "javascript:" +
                        "document.body.style.background = #FFFFFF ;";
                view.loadUrl(javascript);
            }
        });

        populate();

        return view;
    }

    /**
     * Loaded by populate; read by initBar and updated by the reminder dialog.
     */
    private ProgramModel model;

    @Override
    public void initBar() {
        ViewActivity.getFakeActionBar(getActivity()).removeAllButtons();
        // The button needs non-null intervals longer than 10 characters, so a 10-character string
        // gets no button and an 11-character one does.
        if (model != null && model.intervals != null && model.intervals.length() > 10){
            ((ViewActivity) getActivity()).addFakeActionBarButton(R.drawable.ab_to_calender, new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    SelectTimeReminderDialog time = new SelectTimeReminderDialog();
                    // The dialog opens preset to the reminder value already stored on the record.
                    time.setTime(model.timeRemind);
                    time.setListener(new SelectTimeReminderDialog.SelectTime() {
                        @Override
                        public void onSelect(int delta) {
                            // The chosen delta is written to the model and saved through the DAO;
                            // an SQLException is only printed, and the toast is shown either way.
                            model.timeRemind = delta;
                            try {
                                DatabaseHelper.get(getActivity()).getProgramsDAO().update(model);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(getActivity(), R.string.remider_set, Toast.LENGTH_LONG).show();
                        }
                    });
                    time.show(getFragmentManager(), "time");
                }
            });
        }
    }

    private void populate(){
        ViewActivity.setTitle(getActivity(), getString(R.string.ab_title_view_program));
        model = DatabaseHelper.get(getActivity()).getProgram(mID);

        // Returns after setting the generic title when there is no view or no record, so the
        // fields stay empty and no reminder button is added.
        if (view == null || model == null)
            return;

        Analytics.logScreenInfo("ViewProgram", model.name);

        TextView title = (TextView)view.findViewById(R.id.program_title);
        title.setText(model.name);

        String description = model.description;
        String time = "";
        String desc = "";
        // The time text is whatever lies between the first <u> and the first </u>, with <b> tags
        // removed. For "<u><b>10:00</b></u>Text", the indexes are 0 and 15, and substring(3, 15)
        // gives "<b>10:00</b>", which becomes "10:00".
        int beginingIndex = description.indexOf("<u>");
        int endingIndex = description.indexOf("</u>");
        if (beginingIndex != -1) {
            time = description.substring(beginingIndex + 3, endingIndex).replace("<b>", "").replace("</b>", "");
            desc = description.substring(endingIndex + 4, description.length());
        }
        // The activity window title is also set to the program name, after ViewActivity.setTitle
        // has set the generic title.
        getActivity().setTitle(model.name);
        // Stays empty when the description has no <u> tag.
        timeView.setText(Html.fromHtml(time));

        String replace = "<a href=\"/";
        String text = "<html><body style='color: #000000; background-color: #ffffff'>";

        // The whole description, including the underlined time part, goes into the WebView.
        text += model.description;

        text+= "</body></html>";
        // Relative link openings get the site prefix, and protocol-relative video embed sources
        // get an http scheme.
        text = text.replaceAll(replace, replace.replace("/", "http://www.sybeto.ru/"));
        text = text.replaceAll("src=\"//www.youtube.com", "src=\"http://www.youtube.com");

        mDescription.loadDataWithBaseURL("", WebViewHelper.getHtmlTextWithFont(text, "Roboto-Regular.ttf"), "text/html", "UTF-8", "");

        UilHelper.displayImage(model.photo, logo);

        view.setPadding(
                (int)getActivity().getResources().getDimension(R.dimen.half_padding),
                (int)getActivity().getResources().getDimension(R.dimen.half_padding),
                (int)getActivity().getResources().getDimension(R.dimen.half_padding),
                (int)getActivity().getResources().getDimension(R.dimen.half_padding)
        );

        // On tablets the logo gets side margins from program_view_offset, set on its LinearLayout
        // params.
        if (Device.isTablet(getActivity())){
            ((LinearLayout.LayoutParams)logo.getLayoutParams()).leftMargin = (int)getActivity().getResources().getDimension(R.dimen.program_view_offset);
            ((LinearLayout.LayoutParams)logo.getLayoutParams()).rightMargin = (int)getActivity().getResources().getDimension(R.dimen.program_view_offset);
        }

        // Runs again now that model is loaded, so the reminder button can be added.
        initBar();
    }

}
