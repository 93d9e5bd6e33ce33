/*
 * Shows one program: a square photo, its name as a title, and its description rendered as HTML in
 * a WebView straight from the model, with no network request. The ProgramModel arrives as a
 * parcelable in the fragment arguments. onCreateView sizes the photo from the screen width, and
 * onViewCreated sets the title. init runs once per view, and from onViewCreated only when station
 * models are loaded; it configures the WebView, loads the photo and the description. When the
 * model has intervals, the options menu offers a reminder: the chosen time is stored as a
 * ProgramRemindModel copy of the program and RemindService is initialised, while onDestroyView
 * dismisses the dialog and releases the image loader and WebView.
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
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.data.WorkScreenSizeData;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.program.ProgramModel;
import ru.sybeto.android.db.models.program.ProgramRemindModel;
import ru.sybeto.android.dialog.SelectTimeReminderDialog;
import ru.sybeto.android.helper.UilRepeater;
import ru.sybeto.android.remind.RemindService;

public class FragmentViewProgram extends BaseFragment {
    public static final String TAG = FragmentViewProgram.class.getSimpleName();
    /**
     * Key under which the ProgramModel parcelable is stored in the arguments.
     */
    public static final String MODEL = "MODEL";
    @BindView(R.id.miniPlayerStub)
    View miniPlayerStub;
    private MainActivity activity;
    @BindView(R.id.photo)
    ImageView photo;
    private UilRepeater uilRepeater;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * True once init has run for the current view; onDestroyView clears it.
     */
    private boolean init;
    @BindView(R.id.contentContainer)
    View contentContainer;
    /**
     * At most one reminder dialog is open: it is dismissed before a new one opens, after a time is
     * saved, and in onDestroyView.
     */
    private SelectTimeReminderDialog selectTimeReminderDialog;

    /**
     * Wraps the model in a new Bundle under MODEL so getModel can read it back.
     */
    public static FragmentViewProgram newInstance(ProgramModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(MODEL, model);

        FragmentViewProgram fragmentViewSingleNews = new FragmentViewProgram();
        fragmentViewSingleNews.setArguments(bundle == null ? new Bundle() : bundle);
        return fragmentViewSingleNews;
    }

    /**
     * The bundle must hold a ProgramModel under MODEL, since later calls on getModel() have no
     * null check; a null bundle is replaced by an empty one.
     */
    public static FragmentViewProgram newInstance(Bundle bundle) {
        FragmentViewProgram fragmentViewSingleNews = new FragmentViewProgram();
        fragmentViewSingleNews.setArguments(bundle == null ? new Bundle() : bundle);
        return fragmentViewSingleNews;
    }

    /**
     * Reads the model from the arguments on every call.
     */
    private ProgramModel getModel() {
        return getArguments().getParcelable(MODEL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = MainActivity.get(getActivity());

        View view = Inflater.inflate(activity, R.layout.fragment_view_program);

        int w = WorkScreenSizeData.create(activity).getWidth();

        // The photo is square: on tablets a third of the width, so w = 1200 gives 400 by 400 with
        // 240 of side padding on the scroll view, and on phones the full width by the full width.
        if (getResources().getBoolean(R.bool.isTablet)) {

            view.findViewById(R.id.photo).setLayoutParams(new LinearLayout.LayoutParams(
                    (int) (w / 3f), (int) (w / 3f)));

            view.findViewById(R.id.scrollView).setPadding((int) (w / 5f), 0, (int) (w / 5f), 0);

        } else {
            view.findViewById(R.id.photo).setLayoutParams(new LinearLayout.LayoutParams(
                    w, w));
        }

        return view;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        if (isFragmentSelected(activity, this)) {
            initActionBar();
        }

        super.onViewCreated(view, savedInstanceState);

        // Before Lollipop, EdgeChanger tints the overscroll glow with the edge colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EdgeChanger.setEdgeGlowColor(scrollView, ContextCompat.getColor(activity, R.color.edge));
        }

        // Tablets get a centred 22sp title and phones a left-aligned 16sp one.
        title.setGravity(getResources().getBoolean(R.bool.isTablet) ?
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL : Gravity.LEFT);

        title.setTextSize(getResources().getBoolean(R.bool.isTablet) ?
                22 : 16);

        title.setText(getModel().getName());

        // Without loaded station models init is deferred and the WebView stays empty until init is
        // called.
        if (activity.getStationModels() != null) {
            init();
        }
    }

    @Override
    public void init() {
        // Repeated calls do nothing until onDestroyView clears the flag.
        if (!init) {
            init = true;

            if (isFragmentSelected(activity, this)) {
                activity.showPlayerIfNeed();
            }

            initWebView();

            uilRepeater = new UilRepeater(photo);
            uilRepeater.displayImage(getModel().getPhoto(), false);

            onPlayerStateChanged(activity.isPlaying());

            // The description comes from the model itself, so there is no request and no loading
            // state in this screen.
            webView.loadDataWithBaseURL(null,
                    WebViewHelper.getHtmlTextWithFont(getModel().getDescription(),
                            "fonts/Roboto-Medium.ttf", "#ffffff"),
                    "text/html",
                    "utf-8", null);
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

        // Page-opened windows get a new WebView that is never added to the layout, handed back
        // through the transport message.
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

        // Http and https links open in an external app; other schemes and null return false and
        // stay in the WebView.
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
     * Selects the drawer item at FragmentPrograms.POSITION and styles the bar, doing nothing while
     * activity is null; setHasOptionsMenu makes onCreateOptionsMenu run.
     */
    @Override
    public void initActionBar() {
        if (activity != null) {
            activity.setMenuItemSelected(FragmentPrograms.POSITION)
                    .setHomeIconResId(R.drawable.zzz_arrow_left)
                    .setActionBarTitle(R.string.ab_title_view_program)
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar()
                    .showToolbarContainer()
                    .enableDrawer();

            setHasOptionsMenu(true);
        }
    }

    /**
     * Shows the stub while playing and removes it from the layout otherwise, if the view is bound.
     */
    @Override
    public void onPlayerStateChanged(boolean isPlaying) {
        if (miniPlayerStub != null) {
            miniPlayerStub.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tears down the init flag, the dialog, the image loader, scroll animations and the WebView,
     * then drops the activity reference.
     */
    @Override
    public void onDestroyView() {
        init = false;

        setFragmentAnimationListener(null);

        if (selectTimeReminderDialog != null) {
            selectTimeReminderDialog.dismiss();
            selectTimeReminderDialog = null;
        }

        if (uilRepeater != null) {
            uilRepeater.release();
            uilRepeater = null;
        }

        if (scrollView != null) {
            scrollView.animate().cancel();
        }

        // Blanks the WebView and calls onPause on it through reflection, printing any of the four
        // caught exceptions, then clears the field either way.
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

        activity = null;

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        // A program whose intervals are null gets an empty menu and so no reminder action.
        if (getModel().getIntervals() != null) {
            inflater.inflate(R.menu.menu_program, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back through the activity and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            if (activity != null) {
                activity.onBackPressed();
            }
            return true;

        } else if (item.getItemId() == R.id.action_remind) {

            if (selectTimeReminderDialog != null) {
                selectTimeReminderDialog.dismiss();
            }

            // Any saved reminder for this program id supplies the dialog's preselected time;
            // without one the dialog gets null.
            ProgramRemindModel remindModel =
                    DatabaseHelper.get(activity).getProgramRemindModelById(getModel().getId());

            selectTimeReminderDialog = SelectTimeReminderDialog.show(activity,
                    remindModel != null ? remindModel.getRemind() : null, time -> {

                        // A new reminder is built from the program's id, description, intervals,
                        // name and photos plus the picked time, then passed to
                        // createOrUpdateProgramRemindModel.
                        ProgramRemindModel programRemindModel = new ProgramRemindModel();
                        programRemindModel.setRemind(time);
                        programRemindModel.setId(getModel().getId());
                        programRemindModel.setDescription(getModel().getDescription());
                        programRemindModel.setIntervals(getModel().getIntervals());
                        programRemindModel.setName(getModel().getName());
                        programRemindModel.setPhoto(getModel().getPhoto());
                        programRemindModel.setPhotoPreview(getModel().getPhotoPreview());

                        DatabaseHelper.get(activity).createOrUpdateProgramRemindModel(programRemindModel);

                        // RemindService is initialised only after the reminder has been saved.
                        RemindService.initialize(activity);

                        // The dialog is closed and forgotten once the reminder has been stored.
                        selectTimeReminderDialog.dismiss();
                        selectTimeReminderDialog = null;
                    });


        }
        // The reminder branch also falls through here, so its return value comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Forwards resume to the WebView while it exists; after onDestroyView the field is null.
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

}
