/*
 * Shows one DJ's profile: a photo, the name and surname as a title, and a description that is
 * fetched by a service task and rendered as HTML in a WebView. The DjModel arrives as a parcelable
 * in the fragment arguments. onCreateView sizes the photo from the screen width, and onViewCreated
 * sets up the title and shows the loading wheel. init runs once per view, and from onViewCreated
 * only when the activity already has its station models; it configures the WebView, starts the
 * photo load and sends the request whose onComplete swaps the wheel for the content. The options
 * menu shares the DJ to VK, TW or FB using the current station's message template, and
 * onDestroyView dismisses the dialog, releases the image loader and WebView, and resets the init
 * flag.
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

import org.apache.commons.lang3.StringUtils;

import by.soldeto.lib.helper.WebViewHelper;
import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;
import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.lang.reflect.InvocationTargetException;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.SocialActivity;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.api.servicetasks.DjApiServiceTask;
import ru.sybeto.android.data.WorkScreenSizeData;
import ru.sybeto.android.db.models.DjModel;
import ru.sybeto.android.dialog.ShareDialog;
import ru.sybeto.android.helper.UilRepeater;

public class FragmentViewDj extends BaseFragment {

    @BindView(R.id.miniPlayerStub)
    View miniPlayerStub;

    public static final String TAG = FragmentViewDj.class.getSimpleName();

    /**
     * Key under which the DjModel parcelable is stored in the arguments and read back by getModel.
     */
    public static final String MODEL = "MODEL";

    /**
     * Puts the model into a new Bundle under MODEL, so getModel can read it from the arguments,
     * which Android keeps when the fragment is recreated.
     */
    public static FragmentViewDj newInstance(DjModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(MODEL, model);

        FragmentViewDj fragmentViewSingleNews = new FragmentViewDj();
        fragmentViewSingleNews.setArguments(bundle == null ? new Bundle() : bundle);
        return fragmentViewSingleNews;
    }

    /**
     * The caller's bundle must hold a DjModel under MODEL, because later code calls methods on
     * getModel() without a null check; a null bundle is replaced by an empty one.
     */
    public static FragmentViewDj newInstance(Bundle bundle) {
        FragmentViewDj fragmentViewSingleNews = new FragmentViewDj();
        fragmentViewSingleNews.setArguments(bundle == null ? new Bundle() : bundle);
        return fragmentViewSingleNews;
    }

    /**
     * Handle to the service task registered under the unique id "DjApiServiceTask"; it delivers
     * the DJ details requested in init, and progress updates are ignored.
     */
    @ServiceTaskConfiguration(uniqueId = "DjApiServiceTask")
    private InjectableServiceTaskInterface<DjApiServiceTask, DjModel> djApiInterface = new InjectableServiceTaskInterface<DjApiServiceTask, DjModel>() {
        @Override
        public void onProgress(Bundle data) {
        }

        @Override
        public void onComplete(Bundle resultData, DjModel result) {
            // A non-null result hides the loading wheel and loads the description into the
            // WebView, wrapped by WebViewHelper with the bundled Roboto Medium font and white
            // text.
            if (result != null) {
                loadingVisible(false);

                webView.loadDataWithBaseURL(null,
                        WebViewHelper.getHtmlTextWithFont(result.getDescription(),
                                "fonts/Roboto-Medium.ttf", "#ffffff"),
                        "text/html",
                        "utf-8", null);
            } else {
                // A null result shows a generic error toast and leaves the screen through the
                // activity's back navigation.
                App.toast(R.string.err_unknown);
                activity.onBackPressed();
            }
        }
    };


    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the view exists.
     */
    private MainActivity activity;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.loading)
    ProgressWheel loading;
    @BindView(R.id.photo)
    ImageView photo;
    private UilRepeater uilRepeater;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * True once init has run for the current view; onDestroyView clears it so a recreated view
     * initialises again.
     */
    private boolean init;
    @BindView(R.id.contentContainer)
    View contentContainer;


    /**
     * Reads the model from the arguments on every call instead of caching it; it assumes one of
     * the newInstance factories set the arguments.
     */
    private DjModel getModel() {
        return getArguments().getParcelable(MODEL);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity is resolved first because it serves as the inflation context and as the
        // source of the screen size.
        activity = MainActivity.get(getActivity());

        View view = Inflater.inflate(activity, R.layout.fragment_view_dj);

        int w = WorkScreenSizeData.create(activity).getWidth();

        // On tablets the photo is a third of the width wide with a 3:4 portrait ratio, so w = 1200
        // gives 400 by 533 (400 / 3 * 4 = 533.33, truncated), and the scroll view gets a fifth of
        // the width, 240, as padding on each side.
        if (getResources().getBoolean(R.bool.isTablet)) {

            view.findViewById(R.id.photo).setLayoutParams(new LinearLayout.LayoutParams(
                    (int) (w / 3f), (int) (w / 3f / 3f * 4)));

            view.findViewById(R.id.scrollView).setPadding((int) (w / 5f), 0, (int) (w / 5f), 0);

        } else {
            // On phones the photo fills the width (-1 is MATCH_PARENT), and the height uses
            // integer division before multiplying, so w = 1080 gives 360 * 4 = 1440, and w = 1081
            // also gives 1440 because the remainder is dropped.
            view.findViewById(R.id.photo).setLayoutParams(new LinearLayout.LayoutParams(
                    -1, w / 3 * 4));
        }

        return view;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The action bar is set up only when this fragment is the selected one.
        if (isFragmentSelected(activity, this)) {
            initActionBar();
        }

        super.onViewCreated(view, savedInstanceState);

        // Before Lollipop, EdgeChanger tints the scroll view's overscroll glow with the edge
        // colour; later versions are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EdgeChanger.setEdgeGlowColor(scrollView, ContextCompat.getColor(activity, R.color.edge));
        }

        // The content stays hidden behind the progress wheel until the request sent in init
        // completes.
        loadingVisible(true);

        // Tablets get a centred 22sp title and phones a left-aligned 16sp one, because setTextSize
        // with a single number uses sp units.
        title.setGravity(getResources().getBoolean(R.bool.isTablet) ?
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL : Gravity.LEFT);
        title.setTextSize(getResources().getBoolean(R.bool.isTablet) ?
                22 : 16);
        // Java string concatenation turns a null name or surname into the text "null".
        title.setText(getModel().getName() + " " + getModel().getSurname());

        // When the station models are not loaded yet, init is skipped here and the screen stays in
        // its loading state until init is called.
        if (activity.getStationModels() != null) {
            init();
        }
    }

    @Override
    public void init() {
        // The flag makes repeated calls do nothing until onDestroyView clears it.
        if (!init) {
            init = true;

            if (isFragmentSelected(activity, this)) {
                activity.showPlayerIfNeed();
            }

            // The WebView is configured before the request is sent, so the description arrives in
            // a view that is already set up.
            initWebView();

            uilRepeater = new UilRepeater(photo);
            uilRepeater.displayImage(getModel().getMainPhoto(), false);

            // Syncs the mini-player stub with the current playback state.
            onPlayerStateChanged(activity.isPlaying());

            // The result arrives in djApiInterface.onComplete.
            djApiInterface.getServiceTask().request(getModel().getId());
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's layout space, so switching between the
     * wheel and the content does not reflow the screen.
     */
    private void loadingVisible(boolean visible) {
        if (visible) {
            scrollView.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);

        } else {
            scrollView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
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
        settings.setDefaultFontSize(getResources().getBoolean(R.bool.isTablet) ? 22 : 16);


        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // A page's request for a new window gets a fresh WebView, which is never added to the
        // layout, handed back through the transport message; returning true reports that the
        // window was created.
        webView.setWebChromeClient(new WebChromeClient() {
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

        // Returning false for other schemes, or for a null URL, lets the WebView load them itself.
        webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("ObsoleteSdkInt")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are opened in an external app instead of the embedded view
                boolean v = false;
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    v = true;
                }
                return v;
            }
        });
    }


    /**
     * Selects the drawer item at FragmentDjs.POSITION and sets the back arrow, title and colours,
     * then shows the bar with the drawer enabled; it is skipped while activity is null, that is,
     * before onCreateView or after onDestroyView. setHasOptionsMenu makes onCreateOptionsMenu run.
     */
    @Override
    public void initActionBar() {
        if (activity != null) {
            activity.setMenuItemSelected(FragmentDjs.POSITION)
                    .setHomeIconResId(R.drawable.zzz_arrow_left)
                    .setActionBarTitle(R.string.ab_title_dj)
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar()
                    .showToolbarContainer()
                    .enableDrawer();

            setHasOptionsMenu(true);
        }
    }


    /**
     * Tears down in order: the init flag, the dialog, the image loader, pending scroll animations,
     * the WebView, and finally the activity reference.
     */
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

        if (scrollView != null) {
            scrollView.animate().cancel();
        }

        // Removes the chrome client, replaces the content with an empty page and calls
        // WebView.onPause through reflection; any of the four caught reflection exceptions is only
        // printed, and the field is cleared either way.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            try {
                Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(webView, (Object[]) null);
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

        // From here on initActionBar and the home button handler do nothing.
        activity = null;

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so only the share menu's items remain.
        menu.clear();

        inflater.inflate(R.menu.menu_share, menu);
    }

    /**
     * At most one share dialog is open: a new share dismisses the previous one, and onDestroyView
     * dismisses the last.
     */
    private ShareDialog shareDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back through the activity and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            if (activity != null) {
                activity.onBackPressed();
            }
            return true;

        } else if (item.getItemId() == R.id.action_share) {

            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            shareDialog = ShareDialog.show(activity, new ShareDialog.Listener() {
                @Override
                public void onSelectVk() {
                    // Nothing happens when there is no current station. The station's share
                    // template has the DJ's name and surname placeholders replaced. String.replace
                    // replaces every occurrence and throws on a null replacement, so a missing
                    // name or surname is put in as an empty string.
                    if (activity.getCurrentStation() != null) {
                        String postContent = activity.getCurrentStation().getShareDjMsg();
                        postContent = postContent.replace("%NARRATORS.NAME%",
                                StringUtils.defaultString(getModel().getName()));
                        postContent = postContent.replace("%NARRATORS.SURENAME%",
                                StringUtils.defaultString(getModel().getSurname()));
                        if (getModel().getLink() != null) {
                            postContent += "\n" + getModel().getLink();
                        }
                        SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.VK,
                                postContent,
                                getModel().getMainPhoto(),
                                null);
                    }
                }

                // Same template substitution as VK, with the link appended on a new line when
                // present.
                @Override
                public void onSelectTw() {
                    if (activity.getCurrentStation() != null) {
                        String postContent = activity.getCurrentStation().getShareDjMsg();
                        postContent = postContent.replace("%NARRATORS.NAME%",
                                StringUtils.defaultString(getModel().getName()));
                        postContent = postContent.replace("%NARRATORS.SURENAME%",
                                StringUtils.defaultString(getModel().getSurname()));
                        if (getModel().getLink() != null) {
                            postContent += "\n" + getModel().getLink();
                        }
                        SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.TW,
                                postContent,
                                getModel().getMainPhoto(),
                                null);
                    }
                }

                // Unlike VK and TW, the link is not appended to the text but passed as the last
                // argument of reorderToTop.
                @Override
                public void onSelectFb() {
                    if (activity.getCurrentStation() != null) {
                        String postContent = activity.getCurrentStation().getShareDjMsg();
                        postContent = postContent.replace("%NARRATORS.NAME%",
                                StringUtils.defaultString(getModel().getName()));
                        postContent = postContent.replace("%NARRATORS.SURENAME%",
                                StringUtils.defaultString(getModel().getSurname()));
                        SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.FB,
                                postContent,
                                getModel().getMainPhoto(),
                                getModel().getLink());
                    }
                }
            });
        }

        // The share branch falls through here, so its return value comes from the superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Forwards resume to the WebView while it exists; after onDestroyView the field is null and
     * nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Forwards pause to the WebView after the superclass pause, while the view exists.
     */
    @Override
    public void onPause() {

        super.onPause();


        if (webView != null) {
            webView.onPause();
        }
    }


    /**
     * Shows the stub while playing and removes it from the layout otherwise; the null check covers
     * calls when the view is not bound.
     */
    @Override
    public void onPlayerStateChanged(boolean isPlaying) {
        if (miniPlayerStub != null) {
            miniPlayerStub.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        }
    }
}
