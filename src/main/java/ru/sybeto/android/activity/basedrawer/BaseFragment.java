/*
 * Base drawer fragment that attaches helpers to its view and chooses its own transition
 * animations. onViewCreated hides the keyboard, optionally binds ButterKnife and injects the
 * service task and scheme injectors according to the constructor flags, and calls
 * TouchHelper.disableTouch on the view; onDestroyView cancels the running animation and releases
 * each of these. onPause and onResume keep a pause flag that the visibility check combines with
 * the activity's selected position. onCreateAnimation maps the activity's transition codes and the
 * per-fragment animation switches to an Animation and reports the end of enter animations to a
 * FragmentAnimationListener.
 */
package ru.sybeto.android.activity.basedrawer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import by.soldeto.lib.helper.input.Keyboard;
import by.soldeto.lib.helper.sweet.SweetAnimationListener;
import by.soldeto.schemeinjector.SchemeInjector;
import by.soldeto.servicetask.injection.ServiceTaskInjector;

import ru.sybeto.android.R;
import ru.sybeto.android.helper.TouchHelper;

public abstract class BaseFragment
        extends Fragment
        implements NavigationListener {

    /**
     * Animation last returned by onCreateAnimation, kept so it can be cancelled when a new one
     * starts or when the view is destroyed.
     */
    private Animation animation;
    private Unbinder unbinder;
    private ServiceTaskInjector serviceTaskInjector;
    private SchemeInjector schemeInjector;
    private boolean isFragmentOnPause;
    private FragmentAnimationListener fragmentAnimationListener;
    /**
     * View returned by super.onCreateView; onDestroyView calls TouchHelper.enableTouch on it only
     * when this is non-null.
     */
    private View view;
    private boolean useAnimation = true;
    private boolean useInAnimation = true;
    private boolean useOutAnimation = true;
    /**
     * Default in and out animations; they apply only when useAnimation and the matching direction
     * switch are both true.
     */
    private int inAnimation = R.anim.anim_fade_in;
    private int outAnimation = R.anim.anim_fade_out;
    /**
     * These are final and fixed by the constructor, so which helpers onViewCreated attaches cannot
     * change after the fragment is built.
     */
    private final boolean useButterKnifeBinder;
    private final boolean useServiceTaskInjector;
    private final boolean useSchemeInjector;

    /**
     * No-argument constructor turns on all three helpers.
     */
    public BaseFragment() {
        useButterKnifeBinder = true;
        useServiceTaskInjector = true;
        useSchemeInjector = true;
    }

    public BaseFragment(boolean useButterKnifeBinder, boolean useServiceTaskInjector, boolean useSchemeInjector) {
        this.useButterKnifeBinder = useButterKnifeBinder;
        this.useServiceTaskInjector = useServiceTaskInjector;
        this.useSchemeInjector = useSchemeInjector;
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public void setUseInAnimation(boolean useInAnimation) {
        this.useInAnimation = useInAnimation;
    }

    public void setUseOutAnimation(boolean useOutAnimation) {
        this.useOutAnimation = useOutAnimation;
    }

    public void setFragmentAnimationListener(FragmentAnimationListener fragmentAnimationListener) {
        this.fragmentAnimationListener = fragmentAnimationListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isFragmentOnPause = false;
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before binding and injection, on each view creation, including when the view is
        // recreated from the back stack.
        Keyboard.hide(getActivity());
        if (useButterKnifeBinder)
            unbinder = ButterKnife.bind(this, view);
        if (useServiceTaskInjector)
            serviceTaskInjector = ServiceTaskInjector.getInstance(getActivity(), this).inject();
        if (useSchemeInjector)
            schemeInjector = SchemeInjector.getInstance(getActivity(), this).inject();
        TouchHelper.disableTouch(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFragmentShow(Activity activity) {

    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {

    }

    @Override
    public void onFragmentHide() {

    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying) {

    }

    @Override
    public void onStationChange() {

    }

    /**
     * Returning true tells the activity to carry out its default back; subclasses return false to
     * consume the press.
     */
    @Override
    public boolean onBackPressed(Activity activity) {
        return true;
    }

    /**
     * Visible means selected in the activity and not paused; position is checked for null before
     * the comparison, so unboxing cannot throw.
     */
    public boolean isFragmentVisible(BaseActivityDrawer baseActivity, BaseFragment fragment) {
        Integer position = getFragmentPosition(baseActivity, fragment);
        return baseActivity.getFragments() != null
                && position != null
                && baseActivity.getSelectedFragmentPosition() == position
                && !isFragmentOnPause();
    }

    public boolean isFragmentSelected(BaseActivityDrawer baseActivity, BaseFragment fragment) {
        Integer selectedFragment = getFragmentPosition(baseActivity, fragment);
        return selectedFragment != null
                && baseActivity.getFragments() != null
                && baseActivity.getSelectedFragmentPosition() == selectedFragment;
    }

    /**
     * Matches by toString equality and returns the first matching index, or null when the
     * activity, its fragment list or a match is missing.
     */
    private Integer getFragmentPosition(BaseActivityDrawer baseActivity, BaseFragment fragment) {
        if (baseActivity != null && baseActivity.getFragments() != null) {
            for (int i = 0; i < baseActivity.getFragments().size(); i++) {
                BaseFragment baseFragment = baseActivity.getFragments().get(i);
                if (fragment.toString().equals(baseFragment.toString())) {
                    return i;
                }
            }
        }
        return null;
    }

    public boolean isFragmentOnPause() {
        return isFragmentOnPause;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentOnPause = false;
    }

    @Override
    public void onDestroyView() {
        // Teardown cancels the animation and clears its listener first, so that no end callback
        // runs against the destroyed view.
        if (animation != null) {
            animation.cancel();
            animation.setAnimationListener(null);
            animation = null;
        }
        if (view != null) {
            TouchHelper.enableTouch(view);
            view = null;
        }
        if (schemeInjector != null) {
            schemeInjector.release();
            schemeInjector = null;
        }
        if (serviceTaskInjector != null) {
            serviceTaskInjector.release();
            serviceTaskInjector = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Animation onCreateAnimation(final int transit, boolean enter, int nextAnim) {
        // The previous animation's listener is detached so its end callback cannot clear the field
        // after it is replaced or fire the listener for an older transition.
        if (animation != null) {
            animation.cancel();
            animation.setAnimationListener(null);
        }
        if (useAnimation) {
            // A back enters with no animation and exits with the out animation. The silent hide
            // and remove use no animation in both directions.
            if (transit == FragmentsNavigationDrawerAppCompatActivity.TRANSITION_BACK) {
                if (enter) {
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
                } else {
                    animation = getOutAnimation();
                }
            } else if (transit == FragmentsNavigationDrawerAppCompatActivity.TRANSITION_HIDE_SILENT
                    || transit == FragmentsNavigationDrawerAppCompatActivity.TRANSITION_REMOVE_SILENT) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
            } else {
                if (enter) {
                    animation = getInAnimation();
                } else {
                    animation = getOutAnimation();
                }
            }
        } else {
            // With animations off, every transition, in either direction, uses anim_none.
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
        }
        // Only enter animations get the listener; for example, with the default switches on, a
        // BACK exit plays the out animation and does not notify the listener.
        if (enter)
            animation.setAnimationListener(new SweetAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the field on completion, so later cancels in onCreateAnimation or
                    // onDestroyView skip an animation that has finished.
                    BaseFragment.this.animation = null;
                    if (fragmentAnimationListener != null)
                        fragmentAnimationListener
                                .onAnimationComplete(transit);
                }
            });
        return animation;
    }

    /**
     * Falls back to anim_none when in animations are switched off, so callers always receive a
     * non-null Animation.
     */
    private Animation getInAnimation() {
        return useInAnimation ? AnimationUtils.loadAnimation(getActivity(), inAnimation) : AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
    }

    @SuppressLint("ResourceType")
    public void setInAnimation(@IdRes int inAnimation) {
        this.inAnimation = inAnimation;
    }

    private Animation getOutAnimation() {
        return useOutAnimation ? AnimationUtils.loadAnimation(getActivity(), outAnimation) : AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
    }

    @SuppressLint("ResourceType")
    public void setOutAnimation(@IdRes int outAnimation) {
        this.outAnimation = outAnimation;
    }

}
