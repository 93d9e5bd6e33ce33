/*
 * Shows one news item, taken from the NewsModel parcelable in the fragment arguments: a photo, the
 * header as title, and the body as HTML in a WebView. onCreateView sizes the photo from the screen
 * width. onViewCreated sets the title and runs init once the activity has station models; init is
 * guarded by a flag so it loads content once per view. The action bar offers back navigation and a
 * share menu that opens a ShareDialog, whose choices send header and announce text to
 * SocialActivity. onDestroyView releases the dialog, image loader and WebView, and resets the flag
 * so a recreated view initialises again.
 */
package ru.sybeto.android.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import by.soldeto.lib.helper.WebViewHelper;
import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;

import java.lang.reflect.InvocationTargetException;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.SocialActivity;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.data.WorkScreenSizeData;
import ru.sybeto.android.db.models.NewsModel;
import ru.sybeto.android.dialog.ShareDialog;
import ru.sybeto.android.helper.UilRepeater;

public class FragmentViewSingleNews extends BaseFragment {

    /**
     * Arguments key holding the NewsModel parcelable, which getModel reads back.
     */
    public static final String MODEL = "MODEL";
    public static final String TAG = FragmentViewSingleNews.class.getSimpleName();

    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.contentContainer)
    View contentContainer;
    @BindView(R.id.miniPlayerStub)
    View miniPlayerStub;

    private ShareDialog shareDialog;

    /**
     * Makes init run once per view; onDestroyView clears it so a recreated view loads again.
     */
    private boolean init;
    private UilRepeater uilRepeater;
    /**
     * Set in onCreateView and cleared in onDestroyView, which is why initActionBar and
     * onOptionsItemSelected check it for null.
     */
    private MainActivity activity;

    /**
     * Wraps the model in a new bundle under MODEL, so getModel can read it.
     */
    public static FragmentViewSingleNews newInstance(NewsModel stationModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(MODEL, stationModel);

        FragmentViewSingleNews fragment = new FragmentViewSingleNews();

        if(bundle == null)
            bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the given bundle as the arguments, or an empty one for null; the bundle must carry a
     * model under MODEL, because onViewCreated reads its header.
     */
    public static FragmentViewSingleNews newInstance(Bundle argumentsFromMain) {
        FragmentViewSingleNews fragment = new FragmentViewSingleNews();

        if(argumentsFromMain == null)
            argumentsFromMain = new Bundle();

        fragment.setArguments(argumentsFromMain);
        return fragment;
    }

    /**
     * getArguments is set by both factories; the result is null when no model was stored under
     * MODEL.
     */
    private NewsModel getModel() {
        return getArguments().getParcelable(MODEL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = MainActivity.get(getActivity());

        View v = Inflater.inflate(activity, R.layout.fragment_view_single_news);

        // Photo size follows screen width: on a tablet with w = 1200 the photo is 400 by 266 and
        // the scroll view gets 240 of side padding; on a phone with w = 1000 the height is (1000 /
        // 3) * 2 = 666 by integer division.
        int w = WorkScreenSizeData.create(activity).getWidth();

        if (getResources().getBoolean(R.bool.isTablet)) {
            v.findViewById(R.id.photo).setLayoutParams(new LinearLayout.LayoutParams((int) (w / 3f), (int) ((w / 3f) / 3f * 2f)));
            v.findViewById(R.id.scrollView).setPadding((int) (w / 5f), 0, (int) (w / 5f), 0);
        } else {
            v.findViewById(R.id.photo).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (w / 3) * 2));
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Only the fragment that isFragmentSelected reports for the activity sets up the action
        // bar.
        if (isFragmentSelected(activity, this))
            initActionBar();

        super.onViewCreated(view, savedInstanceState);

        // Edge glow is tinted by EdgeChanger only below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EdgeChanger.setEdgeGlowColor(scrollView, ContextCompat.getColor(activity, R.color.edge));
        }

        title.setGravity(getResources().getBoolean(R.bool.isTablet) ? Gravity.CENTER : Gravity.LEFT);
        title.setText(getModel().getHeader());

        // Content loads here only when the activity already has station models; otherwise nothing
        // is loaded until init is called from elsewhere, which the flag still permits.
        if (activity.getStationModels() != null) {
            init();
        }
    }

    @Override
    public void init() {
        if (!init) {
            init = true;

            // Asks the activity to show the player only when this fragment is the selected one.
            if(isFragmentSelected(activity, this))
                activity.showPlayerIfNeed();

            initWebView();

            uilRepeater = new UilRepeater(photo);
            uilRepeater.displayImage(getModel().getPhoto(), false);

            // Brings the mini player placeholder in line with the current playback state.
            onPlayerStateChanged(activity.isPlaying());


            // The body text is wrapped by WebViewHelper with a font asset path and a white colour,
            // and loaded with no base URL.
            webView.loadDataWithBaseURL(null,
                    WebViewHelper.getHtmlTextWithFont(getModel().getText(), "fonts/Roboto-Medium.ttf", "#ffffff"),
                    "text/html", "utf-8", null);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true);
        // Default text size is 22 on tablets and 16 on phones.
        settings.setDefaultFontSize(getResources().getBoolean(R.bool.isTablet) ? 22 : 16);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {

            // Because multiple windows are enabled, pages that open a new window get a fresh
            // WebView handed back through the transport; sending resultMsg completes the
            // hand-over, and the new view is never added to the layout.
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Returning false for any other scheme, or for a null url, lets this WebView load it
            // itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are opened in an external browser
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Marks the news item in the drawer, shows a back arrow and the single-news title, and enables
     * the options menu so onCreateOptionsMenu inflates the share menu.
     */
    @Override
    public void initActionBar() {

        if (activity != null) {
            activity
                    .setMenuItemSelected(FragmentNews.POSITION)
                    .setHomeIconResId(R.drawable.zzz_arrow_left)
                    .setActionBarTitle(R.string.single_news)
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar()
                    .showToolbarContainer()
                    .enableDrawer();

            setHasOptionsMenu(true);
        }

    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying) {
        // Guarded because the bound view may be absent when this runs.
        if (miniPlayerStub != null) {
            miniPlayerStub.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        init = false;

        setFragmentAnimationListener(null);

        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        if (uilRepeater != null) {
            uilRepeater.release();
            uilRepeater = null;
        }

        // Stops any running scroll animation before the view goes away.
        if (scrollView != null) {
            scrollView.animate().cancel();
        }

        // Clearing the chrome client and loading an empty document drops the current page before
        // the pause; the field is then nulled, so onResume and onPause skip it.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            // Pause the WebView through reflection to stop any running content
            try {
                Class.forName("android.webkit.WebView")
                        .getMethod("onPause", (Class[]) null)
                        .invoke(webView, (Object[]) null);

            } catch (ClassNotFoundException cnfe) {
                cnfe.printStackTrace();
            } catch (NoSuchMethodException nsme) {
                nsme.printStackTrace();
            } catch (InvocationTargetException ite) {
                ite.printStackTrace();
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            }

            webView = null;
        }

        activity = null;

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the share menu's items for this screen.
        menu.clear();

        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r;
        // The home arrow acts as a back press.
        if (item.getItemId() == android.R.id.home) {

            if (activity != null)
                activity.onBackPressed();

            r = true;
        } else if (item.getItemId() == R.id.action_share) {
            // Any open dialog is dismissed first, so only the newest is kept in shareDialog for
            // onDestroyView to dismiss.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            shareDialog = ShareDialog.show(activity, new ShareDialog.Listener() {
                @Override
                public void onSelectVk() {
                    // Share text is header, newline, announce, a blank line, then the site link,
                    // so header "A" and announce "B" give "A\nB\n\n" followed by the link.
                    String content = getModel().getHeader() + "\n" + getModel().getAnnounce();
                    content += "\n\n" + getString(R.string.site_link);

                    SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.VK,
                            content, getModel().getPhoto(), null);
                }

                @Override
                public void onSelectTw() {
                    String content = getModel().getHeader() + "\n" + getModel().getAnnounce();
                    content += "\n\n" + getString(R.string.site_link);

                    SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.TW,
                            content, getModel().getPhoto(), null);
                }

                @Override
                public void onSelectFb() {
                    // For this network the site link is not appended to the text but passed as a
                    // separate argument.
                    String content = getModel().getHeader() + "\n" + getModel().getAnnounce();

                    SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.FB,
                            content, getModel().getPhoto(), getString(R.string.site_link));
                }
            });

            r = super.onOptionsItemSelected(item);

        } else {
            r = super.onOptionsItemSelected(item);
        }
        return r;
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null once onDestroyView has run.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

}
