/*
 * Layout that slides a content view down to reveal a top menu view and back up, by dragging or by
 * a stepped animation. After measuring, init takes child 0 as the menu and child 1 as the content,
 * then rebuilds them: the content goes into a wrapper with a blocker image on top, and that
 * wrapper goes into a rail. While the content is down, the blocker shows a snapshot of it, hides
 * the real view, and slides back up when tapped. Dragging works only after setCanUse(true), and
 * the TopMenuListener hears each time the content settles at either end.
 */
package by.soldeto.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import by.soldeto.lib.helper.ViewMeter;
import by.soldeto.lib.helper.convertation.DP;
import by.soldeto.lib.helper.picture.BitmapHelper;

public class TopMenuContentLayerSlider extends RelativeLayout {
    /**
     * Gates all touch handling; it is false by default, so nothing drags until setCanUse(true).
     */
    private boolean canUse;
    /**
     * Pixels moved per animation step; it is static, so every init call resets it for all
     * instances.
     */
    private static int SPEED = 65;
    /**
     * Set by smoothTop and smoothBottom only when their slide ends; it is unchanged during the
     * animation and by direct top() or bottom() calls.
     */
    public boolean stateTop = true;
    private static final int DELAY = 1;
    private TopMenuListener listener;
    /**
     * Wrapper holding contentView and the blocker; this is the view that gets translated.
     */
    private RelativeLayout content = null;
    private View contentView = null;
    private View top = null;
    /**
     * Finger raw Y minus the translation at ACTION_DOWN, so the content keeps its offset under the
     * finger.
     */
    private float dy = 0;
    private float y = 0;
    private LinearLayout.LayoutParams contentParams;
    private RelativeLayout.LayoutParams topParams;
    private boolean updateBitmap = true;
    private Context context;
    private ImageView blocker;
    /**
     * Snapshot of contentView shown by the blocker while the content is down.
     */
    private Bitmap currentScreen;
    /**
     * Background requested before contentView existed; 0 means none, and init's callback applies
     * it.
     */
    private int contentViewBackgroundResourceId = 0;

    public TopMenuContentLayerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopMenuContentLayerSlider(Context context) {
        super(context);
        init(context);
    }

    /**
     * Skips init's measuring pass and uses the given views directly.
     */
    public TopMenuContentLayerSlider(View content, View top) {
        super(content.getContext());
        context = getContext();
        setTop(top);
        contentView = content;
        setContent(content);
    }

    public static TopMenuContentLayerSlider create(View c, View ts) {
        return new TopMenuContentLayerSlider(c, ts).top();
    }

    public boolean getStateTop() {
        return stateTop;
    }

    /**
     * Because stateTop flips only when the slide finishes, the returned value is usually the state
     * from before the toggle, unless one step already reaches the end.
     */
    public boolean tougle() {
        if (getStateTop()) {
            smoothBottom();
        } else {
            smoothTop();
        }
        return stateTop;
    }

    public TopMenuContentLayerSlider setTop(View t) {
        top = t;
        return this;
    }

    public void setListener(TopMenuListener l) {
        listener = l;
    }

    /**
     * Wraps t in a full-size RelativeLayout and adds a full-size blocker after it, so the blocker
     * lies above t and its click slides the content up.
     */
    public TopMenuContentLayerSlider setContent(View t) {
        content = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content.setLayoutParams(params);
        content.addView(t);
        blocker = new ImageView(context);
        LayoutParams par = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        blocker.setLayoutParams(par);
        blocker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothTop();
            }
        });
        content.addView(blocker);
        return this;
    }

    public void init(final Context context) {
        this.context = context;
        SPEED = DP.get(context, 20f);
        ViewMeter.measure(this, false, false, new ViewMeter.ViewMeterListener() {
            @Override
            public void result(int width, int height) {
                // Expects the menu as child 0 and the content as child 1; both are detached by
                // removeAllViews and then re-added in the new structure.
                contentView = getChildAt(1);
                top = getChildAt(0);
                removeAllViews();
                LinearLayout rail = new LinearLayout(context);
                setContent(contentView);
                if (contentViewBackgroundResourceId != 0) {
                    contentView.setBackgroundResource(contentViewBackgroundResourceId);
                }
                rail.addView(content);
                addView(top);
                addView(rail);
                setParams(width, height);
                topParams = (RelativeLayout.LayoutParams) top.getLayoutParams();
                top.setLayoutParams(topParams);
                content.bringToFront();
                // The blocker starts VISIBLE, so this call hides it and attaches the drag listener
                // to the wrapper.
                hideBlocker();
            }
        });
    }

    public void setContentViewBackgroundResource(int resId){
        if(contentView != null) {
            contentView.setBackgroundResource(resId);
        }else{
            contentViewBackgroundResourceId = resId;
        }
    }

    /**
     * Shows the real content at once but keeps the blocker over it for 100 ms, then clears the
     * snapshot and gives the wrapper a drag listener without tap detection.
     */
    private void hideBlocker() {
        if (blocker.getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentScreen = null;
                    blocker.setImageBitmap(null);
                    blocker.setVisibility(View.GONE);
                    blocker.setOnTouchListener(null);
                    content.setOnTouchListener(getOnTouchListener(false));
                }
            }, 100);
        }
    }

    /**
     * Takes the snapshot while contentView is still visible; the image then stands in for it and
     * takes over the tap-aware listener.
     */
    private void showBlocker() {
        if (blocker.getVisibility() == View.GONE) {
            updateViewBitmap();
            blocker.setImageBitmap(currentScreen);
            blocker.setVisibility(View.VISIBLE);
            blocker.setOnTouchListener(getOnTouchListener(true));
            contentView.setVisibility(View.GONE);
            content.setOnTouchListener(null);
        }
    }

    public void updateViewBitmap() {
        blocker.setImageBitmap(null);
        currentScreen = BitmapHelper.getViewBitmap(contentView);
        blocker.setImageBitmap(currentScreen);
    }

    /**
     * With clickEnabled (the blocker), a short tap slides the content up, while the wrapper's
     * listener only drags. Every event is consumed while canUse is true, and none when it is
     * false.
     */
    public OnTouchListener getOnTouchListener(final boolean clickEnabled) {
        return new OnTouchListener() {
            public boolean click;
            private float downY;

            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {
                if (canUse) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            showTop();
                            if (clickEnabled) {
                                click = true;
                                downY = event.getRawY();
                            }

                            // Stops any running slide so the finger takes over from the current
                            // translation.
                            removeCallbacks(smoothTopRunnable);
                            removeCallbacks(smoothBottomRunnable);
                            contentParams = (LinearLayout.LayoutParams) content.getLayoutParams();
                            topParams = (RelativeLayout.LayoutParams) top.getLayoutParams();
                            // Example: translation 40 and finger at 300 give dy 260; moving the
                            // finger to 350 then asks for a translation of 90.
                            dy = event.getRawY() - content.getTranslationY();

                            break;

                        case MotionEvent.ACTION_UP:
                            // A tap that never moved more than 10 px clicks the blocker, which
                            // calls smoothTop.
                            if (clickEnabled && click) {
                                blocker.callOnClick();
                                return true;
                            }
                            // Settles at the nearer end: with a 200 px menu, translation 90 gives
                            // 45 and slides up, while 100 gives 50 and slides down.
                            int perc = getPercent();
                            if (perc < 50) {
                                smoothTop();
                            }
                            if (perc >= 50) {
                                smoothBottom();
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            y = event.getRawY();
                            if (clickEnabled) {
                                // A tap is cancelled once the finger moves more than 10 px from
                                // where it went down.
                                if (Math.abs(y - downY) > 10) {
                                    click = false;
                                }
                            }
                            setParams((int) (y - dy));
                            break;

                        default:
                            break;
                    }
                    return true;
                }

                return false;
            }
        };
    }

    /**
     * Keeps the drag between 0 and the menu height: with height 200, -15 becomes 0 and 250 becomes
     * 200. In range it applies y - dy, and exactly 0 or the height leaves the translation as it
     * was.
     */
    @SuppressLint("NewApi")
    private void setParams(int translation) {
        if (translation > 0 && translation < top.getHeight()) {
            content.setTranslationY(y - dy);
        }

        if (translation < 0) {
            content.setTranslationY(0);
        }

        if (translation > top.getHeight()) {
            content.setTranslationY(top.getHeight());
        }
    }

    /**
     * Gives the wrapper this layout's measured size and gives the menu the full width at its
     * current height.
     */
    private void setParams(int width, int height) {
        contentParams = new LinearLayout.LayoutParams(width, height);
        topParams = new RelativeLayout.LayoutParams(width, top.getHeight());
        content.setLayoutParams(contentParams);
        top.setLayoutParams(topParams);
    }

    public void setMenuHeight(int height) {
        topParams = (RelativeLayout.LayoutParams) top.getLayoutParams();
        topParams.height = height;
        top.setLayoutParams(topParams);
        top.setLayoutParams(topParams);
    }

    /**
     * Integer percent of the menu height that the content is shifted, e.g. 59 of 120 gives 49; the
     * menu height must be nonzero.
     */
    @SuppressLint("NewApi")
    private int getPercent() {
        int size = top.getHeight();
        int pos = (int) content.getTranslationY();
        return pos * 100 / size;
    }

    @SuppressLint("NewApi")
    public TopMenuContentLayerSlider top() {
        content.setTranslationY(0);
        hideTop();
        notifyTop();
        hideBlocker();
        return this;
    }

    @SuppressLint("NewApi")
    public TopMenuContentLayerSlider bottom() {
        content.setTranslationY(top.getHeight());
        notifyBottom();
        showBlocker();
        return this;
    }

    @SuppressLint("NewApi")
    public synchronized void smoothTop() {
        removeCallbacks(smoothTopRunnable);
        removeCallbacks(smoothBottomRunnable);


        if (content.getTranslationY() - SPEED < 0) {
            top();
            stateTop = true;
        } else {
            content.setTranslationY(content.getTranslationY() - SPEED);
            postDelayed(smoothTopRunnable, DELAY);
        }
    }

    @SuppressLint("NewApi")
    public synchronized void smoothBottom() {
        showTop();
        removeCallbacks(smoothTopRunnable);
        removeCallbacks(smoothBottomRunnable);

        if (content.getTranslationY() + SPEED > top.getHeight()) {
            bottom();
            stateTop = false;
        } else {
            content.setTranslationY(content.getTranslationY() + SPEED);
            postDelayed(smoothBottomRunnable, DELAY);
        }
    }

    private void showTop() {
        if (top.getVisibility() == View.GONE) {
            top.setVisibility(View.VISIBLE);
        }
    }

    private void hideTop() {
        if (top.getVisibility() == View.VISIBLE) {
            top.setVisibility(View.GONE);
        }
    }

    public interface TopMenuListener {
        void top();

        void bottom();
    }

    private void notifyTop() {
        if (listener != null) {
            listener.top();
        }
    }

    private void notifyBottom() {
        if (listener != null) {
            listener.bottom();
        }
    }

    /**
     * Kept as fields so removeCallbacks can cancel pending steps by identity.
     */
    Runnable smoothBottomRunnable = new Runnable() {
        @Override
        public void run() {
            smoothBottom();
        }
    };
    Runnable smoothTopRunnable = new Runnable() {
        @Override
        public void run() {
            smoothTop();
        }
    };

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }
}
