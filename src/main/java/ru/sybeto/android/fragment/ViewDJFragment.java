/*
 * Shows one DJ's profile (name, photo and an HTML description in a WebView) and lets the user
 * share it to a social network. The id comes from setId before the view is built. onCreateView
 * configures the WebView and calls populate. populate uses the stored DJ row when its description
 * is filled and otherwise asks ApiClient to fetch it, retrying each second on failure, and then
 * showInfo renders the page. Picking a pop-up menu item chooses a social User. tryPost logs that
 * user in if needed, and postInfo then posts a message built from the station's template and the
 * DJ model.
 */
package ru.sybeto.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.poloniumarts.social.OnUserLoggedInListener;
import com.poloniumarts.social.OnUserLoggedOutListener;
import com.poloniumarts.social.OnWallPostedListener;
import com.poloniumarts.social.SocialNetwork;
import com.poloniumarts.social.User;

import ru.sybeto.android.R;
import ru.sybeto.android.ViewActivityFragment;
import ru.sybeto.android.activity.ViewActivity;
import ru.sybeto.android.adapter.ShareAdapter;
import ru.sybeto.android.analytics.Analytics;
import ru.sybeto.android.api.ApiClient;
import ru.sybeto.android.db.entity.DjModel;
import ru.sybeto.android.db.entity.StationModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.helper.UilHelper;
import ru.sybeto.android.helper.WebViewHelper;
import ru.sybeto.android.helper.callback.Callback;
import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.task.Task;

public class ViewDJFragment extends ViewActivityFragment
{

    protected static final int REQUEST_SOCIAL = 1;
    /**
     * Set by onPopUpMenuItemSelected; tryPost and the wall-post listener read it without a null
     * check.
     */
    private User mUser;

    private int mID;
    private TextView mHeader;
    private ImageView mPhoto;
    private WebView mDescription;
    private View view;
    private Task loader;
    private final Handler retryHandler = new Handler();

    /**
     * Assigned only in showInfo; postInfo reads it, so sharing needs showInfo to have found the DJ
     * first.
     */
    DjModel model;

    protected OnWallPostedListener mDefaultListener = new OnWallPostedListener()
    {
        @Override
        public void onWallPosted(boolean isFail, Throwable exception)
        {
            String message = exception != null ? exception.getMessage() : null;
            // A failure whose message mentions "token" or "due to update" logs the user out and
            // calls tryPost again, which logs back in and reposts. Any other result takes the
            // toast branch.
            if (message != null && isFail && (message.contains("token") || message.contains("due to update")))
            {
                mUser.logout(new OnUserLoggedOutListener()
                {
                    @Override
                    public void onLoggedIn(boolean isFail, Throwable exception)
                    {
                        // Runs whatever the logout outcome is; its arguments are ignored.
                        tryPost();
                    }
                });
            } else {
                try{
                    // Any exception thrown while showing the confirmation toast is ignored.
                    Callback.toast(getActivity(), "Опубликовано");
                }catch(Exception e){};
            }
        }
    };


    /**
     * Must be called before onCreateView, since populate reads mID from there on; returns this for
     * chaining.
     */
    public ViewDJFragment setId(int id)
    {
        mID = id;
        return this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_view_dj, null);

        mHeader = (TextView) view.findViewById(R.id.dj_name);
        mPhoto = (ImageView) view.findViewById(R.id.dj_photo);
        mDescription = (WebView) view.findViewById(R.id.dj_description);

        // Kept invisible until showInfo has filled in the content.
        view.setVisibility(View.INVISIBLE);

        // Cache and history are cleared so each open starts without an earlier page's state.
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

        if (Device.isTablet(getActivity()))
        {
            webSettings.setDefaultFontSize(23);
        }

        mDescription.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mDescription.setScrollbarFadingEnabled(false);

        // A page that opens a new window gets a fresh WebView handed back through the transport
        // message; that view is never added to the layout.
        mDescription.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg)
            {
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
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
                // http and https links open in an outside app through ACTION_VIEW, and other
                // schemes stay in the WebView. showInfo later replaces this client.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://")))
                {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else
                {
                    return false;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                String js = "javascript:document.body.style.background = #FFFFFF ;";
                view.loadUrl(js);
            }
        });


        // Runs after the views are found, because showInfo writes into them.
        populate();

        return view;
    }

    @Override
    public void initBar()
    {
        // Clears the host's bar and adds a single share button backed by a ShareAdapter; the casts
        // need ViewActivity as the host.
        ShareAdapter shareAdapter = new ShareAdapter(getActivity(), false);
        ((ViewActivity) getActivity()).getFakeActionBar().removeAllButtons();
        ((ViewActivity) getActivity()).addFakeActionBarButton(R.drawable.ic_export, 1, shareAdapter);
    }

    private void populate()
    {
        // The local row decides the path. A row with a null or empty description is fetched from
        // the API first. A row with text, or no row at all, goes straight to showInfo.
        DjModel model = DatabaseHelper.get(getActivity()).getDj(mID);

        if (model != null && (model.description == null || model.description.equals("")))
        {
            // Screen analytics are logged only on the fetch path.
            Analytics.logScreenInfo("ViewDj", model.name + " " + model.surname);
            loader = ApiClient.fillDjInfo(getActivity(), mID, new ApiClient.Listener()
            {

                @Override
                public void complete()
                {
                    showInfo();
                }

                @Override
                public void empty()
                {

                }

                @Override
                public void fail()
                {

                    // The retry re-runs populate rather than the request, so the database is
                    // checked again before another fetch.
                    retryHandler.postDelayed(new Runnable(){

                        @Override
                        public void run(){
                            populate();
                        }
                    }, 1000);

                }

                @Override
                public void internetFail()
                {
                    retryHandler.postDelayed(new Runnable(){

                        @Override
                        public void run(){
                            populate();
                        }
                    }, 1000);
                }

            });
        } else
        {
            showInfo();
        }
    }

    private void showInfo()
    {
        // Errors from bar setup are swallowed so the content still renders.
        try{
            initBar();
        }catch(Exception e){};
        ViewActivity.setTitle(getActivity(), getString(R.string.ab_title_dj));

        // Read again after a fetch so the newly stored description is used; this also sets the
        // field postInfo depends on.
        model = DatabaseHelper.get(getActivity()).getDj(mID);
        // Nothing renders when the row is missing or the views are not yet created.
        if (model != null && mHeader != null)
        {
            mHeader.setText(model.name + " " + model.surname);

            String search = "<a href=\"/";
            String data = "<html><body style='color: #000000; background-color: #ffffff'>";
            data += model.description;
            data += "</body></html>";
            // The page is loaded with an empty base URL, so root-relative links get the station
            // site's absolute address and protocol-relative video embeds get an explicit http
            // scheme.
            data = data.replaceAll(search, search.replace("/", "http://www.station.example/")).replaceAll("src=\"//www.youtube.com", "src=\"http://www.youtube.com");

            mDescription.loadDataWithBaseURL("", WebViewHelper.getHtmlTextWithFont(data, "Roboto-Regular.ttf"), "text/html", "UTF-8", "");

            view.setVisibility(View.VISIBLE);
            UilHelper.displayImage(model.mainPhoto, mPhoto);

            mDescription.setWebViewClient(new WebViewClient()
            {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    if (url != null && url.startsWith("http://"))
                    {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } else
                    {
                        return false;
                    }

                }
            });

            // On tablets the photo gets side margins from program_view_offset; the cast assumes a
            // LinearLayout parent.
            if (Device.isTablet(getActivity()))
            {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPhoto.getLayoutParams();

                lp.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.program_view_offset);
                lp.rightMargin = (int) getActivity().getResources().getDimension(R.dimen.program_view_offset);
            }
            // Padding of half_padding is applied on all four sides once content is shown.
            view.setPadding(
                    (int) getActivity().getResources().getDimension(R.dimen.half_padding),
                    (int) getActivity().getResources().getDimension(R.dimen.half_padding),
                    (int) getActivity().getResources().getDimension(R.dimen.half_padding),
                    (int) getActivity().getResources().getDimension(R.dimen.half_padding));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (loader != null) loader.stop();
        // Stops the fetch and drops queued retries, so populate is not called after destruction.
        retryHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onPopUpMenuItemSelected(int pos)
    {
        super.onPopUpMenuItemSelected(pos);
        // Maps the menu position to a network type: 0 gives 1, 1 gives 3, 2 gives 2, and any other
        // position leaves type 0.
        int type = 0;
        switch (pos)
        {
            case 0:
                type = 1;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 2;
                break;
        }

        mUser = SocialNetwork.getUser(getActivity(), type, 1);
        // The same user is handed to ViewActivity as well as kept in mUser.
        ViewActivity.setUser(getActivity(), mUser);

        tryPost();
    }

    protected void tryPost()
    {
        // A user who is already logged in posts at once; otherwise login runs first.
        if (mUser.isLoggedIn())
        {
            postInfo();
        } else
        {
            mUser.login(new OnUserLoggedInListener()
            {
                @Override
                public void onLoggedIn(boolean isFail, Throwable exception)
                {
                    // If login fails, nothing is posted and nothing is shown.
                    if (!isFail)
                    {
                        postInfo();
                    }
                }
            });
        }

    }

    protected void postInfo()
    {
        StationModel stationModel = ViewActivity.getStationModel(getActivity());
        String postContent = stationModel.shareDjMsg;

        // Placeholders are replaced as plain text, e.g. a template "%NARRATORS.NAME%
        // %NARRATORS.SURENAME% on air" with name Alex and surname Smith becomes "Alex Smith on
        // air".
        postContent = postContent.replace("%NARRATORS.NAME%", model.name).replace("%NARRATORS.SURENAME%", model.surname);

        // The DJ link is appended on its own line only when present.
        if (model.link != null) postContent += "\n" + model.link;

        mUser.wallPost(postContent, mDefaultListener);
    }


    private String stringFromHtml(String str)
    {
        str = str.replaceAll("<(.*?)\\>", " ");
        str = str.replaceAll("<(.*?)\\\n", " ");
        str = str.replaceFirst("(.*?)\\>", " ");
        str = str.replaceAll("&nbsp;", " ");
        str = str.replaceAll("&amp;", " ");
        return str;
    }
}
