/*
 * Shows one news record looked up by id in the local database. setId stores the id, and
 * onCreateView sets up the article WebView and then calls populate, which fills in the header, the
 * announce preview, the photo and the HTML body. The root view stays invisible unless populate
 * finds the record. Picking a share menu entry chooses a social network user, logs in if needed,
 * and posts the header, the announce and a PNG copy of the shown photo. A failed post whose
 * message mentions a token or an update logs the user out and goes through tryPost again.
 */
package ru.sybeto.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.poloniumarts.social.OnUserLoggedInListener;
import com.poloniumarts.social.OnUserLoggedOutListener;
import com.poloniumarts.social.OnWallPostedListener;
import com.poloniumarts.social.SocialNetwork;
import com.poloniumarts.social.User;

import java.io.File;

import ru.sybeto.android.R;
import ru.sybeto.android.ViewActivityFragment;
import ru.sybeto.android.activity.ViewActivity;
import ru.sybeto.android.adapter.ShareAdapter;
import ru.sybeto.android.analytics.Analytics;
import ru.sybeto.android.db.entity.NewsModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.helper.UilHelper;
import ru.sybeto.android.helper.WebViewHelper;
import ru.sybeto.android.helper.callback.Callback;
import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.picture.BitmapHelper;

public class ViewNewsFragment extends ViewActivityFragment {

    private ImageView mPhoto;
    private WebView mText;
    private TextView mHeader;
    private TextView mTextPreview;

    private View view;
    /**
     * Record id read by populate; zero unless setId was called.
     */
    private int mID;

    /**
     * Must be called before the view is created, because onCreateView calls populate, which reads
     * mID; returns this so it can be chained after construction.
     */
    public ViewNewsFragment setId(int id){
        mID = id;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Kept in a field so that populate can later change its visibility and padding.
        view = inflater.inflate(R.layout.fragment_news_view, null);

        mHeader = (TextView)view.findViewById(R.id.news_header);
        mTextPreview = (TextView)view.findViewById(R.id.news_text_preview);
        mPhoto = (ImageView)view.findViewById(R.id.news_image_preview);

        mText = (WebView)view.findViewById(R.id.news_text);
        // Clears any cached pages and back history before this fragment's content is loaded.
        mText.clearCache(true);
        mText.clearHistory();
        WebSettings webSettings = mText.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mText.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mText.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Tablets get a default font size of 23; other devices keep the WebView default.
        if (Device.isTablet(getActivity()))
            webSettings.setDefaultFontSize(23);
        mText.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mText.setScrollbarFadingEnabled(false);

        mText.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                // Script requests for a new window get a fresh WebView handed back through the
                // transport message; this new view is not added to the fragment's layout.
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        mText.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                boolean handled = false;
                // http and https links open in an external ACTION_VIEW activity and return true,
                // so the WebView does not navigate itself; null and other schemes return false and
                // load inside the WebView.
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
                    // After each page finishes, a script sets the body background to white.
                    String javascript = "javascript:" +
                            "document.body.style.background = '#FFFFFF';";
                    view.loadUrl(javascript);

            }
        });

        // Hidden until populate finds the record; if the lookup returns null, the screen stays
        // invisible.
        view.setVisibility(View.INVISIBLE);

        populate();

        return view;
    }

    /**
     * Set by populate and reused later when sharing builds the post text and the image file name.
     */
    private NewsModel newsModel;

    private void populate(){
        ViewActivity.setTitle(getActivity(), getString(R.string.ab_title_view_news));
        newsModel = DatabaseHelper.get(getActivity()).getNews(mID);

        // Returns right after setting the title when there is no record or the views are not bound
        // yet, so nothing below runs.
        if (newsModel == null || mHeader == null)
            return;

        Analytics.logScreenInfo("ViewNews", newsModel.header);

        initBar();

        mHeader.setText(newsModel.header);
        // The announce is stored as HTML and is shown as styled text in the preview.
        mTextPreview.setText(Html.fromHtml(newsModel.announce));

        // Each relative link opening `<a href="/` has its single slash replaced by the site
        // prefix, so `/path` becomes the prefix followed by `path`; replaceAll reads this pattern
        // as a regex, but it holds no special characters.
        String replace = "<a href=\"/";
        String text = "<html><body style='color: #000000; background-color: #ffffff'>";

        text += newsModel.text;

        text+= "</body></html>";
        text = text.replaceAll(replace, replace.replace("/", "http://www.sybeto.ru/"));
        // Protocol-relative video embed sources get an explicit http scheme, since the page is
        // loaded with an empty base URL.
        text = text.replaceAll("src=\"//www.youtube.com", "src=\"http://www.youtube.com");

        // The body is passed through WebViewHelper with the Roboto font file name before loading,
        // and both the base and history URLs are empty.
        mText.loadDataWithBaseURL("", WebViewHelper.getHtmlTextWithFont(text, "Roboto-Regular.ttf"), "text/html", "UTF-8", "");
        mText.setTag(0);

        view.setVisibility(View.VISIBLE);

        // On tablets the photo gets side margins from program_view_offset; its layout params are
        // changed in place before the first layout pass.
        if (Device.isTablet(getActivity())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPhoto.getLayoutParams();
            params.leftMargin = (int)getActivity().getResources().getDimension(R.dimen.program_view_offset);
            params.rightMargin = (int)getActivity().getResources().getDimension(R.dimen.program_view_offset);
        }

        view.setPadding(
                (int)getActivity().getResources().getDimension(R.dimen.half_padding),
                (int)getActivity().getResources().getDimension(R.dimen.half_padding),
                (int)getActivity().getResources().getDimension(R.dimen.half_padding),
                (int)getActivity().getResources().getDimension(R.dimen.half_padding)
        );

        // The photo loaded here is what postInfo later reads from the ImageView when sharing.
        UilHelper.displayImage(newsModel.photo, mPhoto);
    }

    /**
     * Draws only its wrapped drawable and draws nothing while that field is null; this class never
     * sets the field.
     */
    public class URLDrawable extends BitmapDrawable
    {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas)
        {
            if(drawable != null)
            {
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void initBar() {
        // Clears the buttons first, so repeated calls leave a single share button, which carries
        // id 1 and the share adapter.
        ShareAdapter shareAdapter = new ShareAdapter(getActivity(), false);

        ((ViewActivity) getActivity()).getFakeActionBar().removeAllButtons();

        ((ViewActivity) getActivity()).addFakeActionBarButton(R.drawable.ic_export, 1, shareAdapter);
    }

    /**
     * Chosen in onPopUpMenuItemSelected and shared by tryPost, postInfo and the wall-post
     * listener.
     */
    private User mUser;

    @Override
    public void onPopUpMenuItemSelected(int pos) {
        super.onPopUpMenuItemSelected(pos);

        // Maps menu positions to network types: 0 gives 1, 1 gives 3 and 2 gives 2, while any
        // other position leaves 0.
        int type = 0;

        // maps the share menu position to a social network type
        switch (pos){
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

        // Also handed to ViewActivity.setUser, so the activity holds the same user object that
        // this fragment posts with.
        mUser = SocialNetwork.getUser(getActivity(), type, 1);
        ViewActivity.setUser(getActivity(), mUser);

        tryPost();
    }

    protected void tryPost(){
        // Posts at once if the user is logged in; otherwise it logs in first and posts only when
        // the login did not fail, and a failed login ends the attempt silently.
        if (mUser.isLoggedIn()){
            postInfo();
        }else{
            mUser.login(new OnUserLoggedInListener() {
                @Override
                public void onLoggedIn(boolean isFail, Throwable exception) {
                    if (!isFail){
                        postInfo();
                    }
                }
            });
        }
    }

    protected void postInfo(){
        // Header and announce each end with a newline; the announce keeps its raw HTML here.
        String text = newsModel.header + "\n" + newsModel.announce + "\n";
        Drawable drawable = mPhoto.getDrawable();
        // Only a BitmapDrawable with a bitmap is saved; the File built below is passed to wallPost
        // whether or not anything was saved in this call.
        if (drawable instanceof BitmapDrawable) {
            Bitmap image = ((BitmapDrawable) drawable).getBitmap();
            if (image != null)
                BitmapHelper.saveBitmapReplace(image,  ".temp", String.valueOf(newsModel.id) + ".png");
        }

        // The image path is external storage/.temp/<id>.png, so record id 42 gives .temp/42.png.
        File sdcard = Environment.getExternalStorageDirectory();
        File directory = new File (sdcard, ".temp");
        // Makes sure the .temp directory exists; the result is ignored, including when the
        // directory already exists.
        directory.mkdirs();
        File f = new File(directory, String.valueOf(newsModel.id)+".png");

        mUser.wallPost(text, f, mDefaultListener);
    }

    /**
     * Handles the result of every wall post made through postInfo.
     */
    protected OnWallPostedListener mDefaultListener = new OnWallPostedListener() {
        @Override
        public void onWallPosted(boolean isFail, Throwable exception) {
            // Message is null when there is no exception, so only failures that carry a message
            // can trigger the retry branch.
            String message = exception != null ? exception.getMessage() : null;
            if (message != null && isFail && (message.contains("token") || message.contains("due to update"))){
                // On a token or update failure the user is logged out, and tryPost runs again
                // whatever the logout reports, taking the login path if the user now counts as
                // logged out.
                mUser.logout(new OnUserLoggedOutListener() {
                    @Override
                    public void onLoggedIn(boolean isFail, Throwable exception) {
                        tryPost();
                    }
                });
            }else if (!isFail){
                // A successful post shows a confirmation toast; any exception thrown while showing
                // it is caught and ignored, and other failures do nothing.
                try {
                    Callback.toast(getActivity(), "Опубликовано");
                }catch (Exception e){

                }
            }
        }
    };
}
