/*
 * Provides a base fragment that sets itself up once its view exists: it hides the keyboard,
 * optionally binds views with Butter Knife, runs the service-task and scheme injectors, and passes
 * the view to TouchHelper.disableTouch. onDestroyView and onDestroy undo that setup. A paused
 * flag, set from onPause and onResume, is combined with the hosting activity's list and selected
 * index to answer the visibility questions. onCreateAnimation picks the enter or exit animation
 * from the transit code that FragmentsNavigationAppCompatActivity sets on its transactions, and
 * reports the end of an enter animation to an optional listener.
 */
package ru.sybeto.android.activity.base;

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

/**
 * Abstract: initActionBar from NavigationListener is not implemented here, so each concrete
 * subclass must supply it.
 */
public abstract class BaseFragment extends Fragment implements NavigationListener {

    /**
     * With useAnimation off, every transit gets anim_none; the in and out flags only matter while
     * useAnimation is on, each replacing one direction with anim_none.
     */
    private boolean useAnimation = true,
            useInAnimation = true,
            useOutAnimation = true;
    /**
     * Animation resource ids, fade in and fade out by default; they are loaded again on every
     * transition, so a setter takes effect at the next one.
     */
    private int inAnimation = R.anim.anim_fade_in,
            outAnimation = R.anim.anim_fade_out;
    /**
     * The animation last returned by onCreateAnimation, kept so a newer transition or view
     * teardown can cancel it and detach its listener.
     */
    private Animation animation;
    private Unbinder unbinder;
    private View view;
    private FragmentAnimationListener fragmentAnimationListener;
    /**
     * Fixed per instance by the constructors; the no-argument constructor turns all three on.
     */
    private final boolean useButterKnifeBinder,
            useServiceTaskInjector,
            useSchemeInjector;
    private ServiceTaskInjector serviceTaskInjector;
    private SchemeInjector schemeInjector;

    public BaseFragment(boolean useButterKnifeBinder,
                        boolean useServiceTaskInjector,
                        boolean useSchemeInjector) {
        this.useButterKnifeBinder = useButterKnifeBinder;
        this.useServiceTaskInjector = useServiceTaskInjector;
        this.useSchemeInjector = useSchemeInjector;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so a restored
     * fragment has all three features on unless a subclass's own no-argument constructor chooses
     * otherwise.
     */
    public BaseFragment() {
        useButterKnifeBinder = true;
        useServiceTaskInjector = true;
        useSchemeInjector = true;
    }

    public void setUseAnimation(final boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public void setUseInAnimation(final boolean useInAnimation) {
        this.useInAnimation = useInAnimation;
    }

    public void setUseOutAnimation(final boolean useOutAnimation) {
        this.useOutAnimation = useOutAnimation;
    }

    public void setFragmentAnimationListener(FragmentAnimationListener fragmentAnimationListener) {
        this.fragmentAnimationListener = fragmentAnimationListener;
    }

    /**
     * False from onCreateView and onResume, true after onPause; isFragmentVisible reads this
     * instance's value, not the argument's.
     */
    private boolean isFragmentOnPause;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isFragmentOnPause = false;
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Keyboard.hide(getActivity());
        if (useButterKnifeBinder)
            unbinder = ButterKnife.bind(this, view);
        // Created once per fragment instance: onDestroyView only releases it and keeps the
        // reference, so a recreated view skips this branch; onDestroy clears and nulls it.
        if (useServiceTaskInjector && serviceTaskInjector == null)
            serviceTaskInjector = ServiceTaskInjector.getInstance(getActivity(), this).inject();
        // Unlike the service-task injector, this one is built again for every new view, because
        // onDestroyView nulls it.
        if (useSchemeInjector) schemeInjector = SchemeInjector.getInstance(getActivity(), this).inject();
        TouchHelper.disableTouch(view);
        // super runs last, after binding, injection and the touch call.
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
    public void onAuthComplete() {

    }

    @Override
    public boolean onBackPressed(Activity activity) {
        return true;
    }

    /**
     * Finds the argument's index in the activity's list and returns true only when that index is
     * the selected position and this fragment is not paused. Example: the argument at index 2,
     * selected position 2, this fragment resumed gives true; after onPause the same call gives
     * false.
     */
    public boolean isFragmentVisible(final BaseActivity baseActivity,
                                     final BaseFragment fragment) {
        if (baseActivity.getFragments() == null) return false;
        Integer fragmentPosition = getFragmentPosition(baseActivity, fragment);
        return fragmentPosition != null && baseActivity.getSelectedFragmentPosition() == fragmentPosition && !isFragmentOnPause();
    }

    /**
     * Same index test as isFragmentVisible without the pause check, so a paused fragment can still
     * be selected.
     */
    public boolean isFragmentSelected(final BaseActivity baseActivity,
                                      final BaseFragment fragment) {
        if (baseActivity.getFragments() == null) return false;
        Integer selectedFragment = getFragmentPosition(baseActivity, fragment);
        return selectedFragment != null && baseActivity.getFragments() != null && baseActivity.getSelectedFragmentPosition() == selectedFragment;
    }

    /**
     * Matches by equal toString() values and returns the first matching index, or null when none
     * matches.
     */
    private Integer getFragmentPosition(final BaseActivity baseActivity,
                                        final BaseFragment fragment) {
        for (int i = 0; i < baseActivity.getFragments().size(); i++) {
            BaseFragment baseFragment = baseActivity.getFragments().get(i);
            if (fragment.toString().equals(baseFragment.toString())) return i;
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
        // Cancelling and detaching the listener here stops onAnimationEnd from calling back into a
        // fragment whose view is gone.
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
        // The reference is kept, so onViewCreated won't build a new injector for the next view.
        if (serviceTaskInjector != null)
            serviceTaskInjector.release();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Final cleanup of the injector that survives view recreation.
        if (serviceTaskInjector != null) {
            serviceTaskInjector.clearAllServiceTaskInjectorInterfaceFields();
            serviceTaskInjector = null;
        }
        super.onDestroy();
    }

    /**
     * TRANSITION_BACK gives the entering fragment anim_none and the leaving one the out animation;
     * the two silent transits give anim_none both ways; any other transit, including the
     * framework's own values or zero, uses the in animation to enter and the out animation to
     * leave. nextAnim is not read.
     */
    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, int nextAnim) {
        // The previous animation's listener is removed so its end can't null the field or notify
        // with the old transit.
        if (animation != null) {
            animation.cancel();
            animation.setAnimationListener(null);
        }
        if (useAnimation) {
            switch (transit) {
                case FragmentsNavigationAppCompatActivity.TRANSITION_BACK:
                    if (enter)
                        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
                    else
                        animation = getOutAnimation();
                    break;
                case FragmentsNavigationAppCompatActivity.TRANSITION_HIDE_SILENT:
                case FragmentsNavigationAppCompatActivity.TRANSITION_REMOVE_SILENT:
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
                    break;
                default:
                    if (enter)
                        animation = getInAnimation();
                    else
                        animation = getOutAnimation();
            }
        } else
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
        // Only enter animations get a listener, so fragmentAnimationListener hears of entries and
        // never of exits.
        if (enter) {
            animation.setAnimationListener(new SweetAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    BaseFragment.this.animation = null;
                    if (fragmentAnimationListener != null) fragmentAnimationListener.onAnimationComplete(transit);
                }
            });
        }
        return animation;
    }

    /**
     * Loads a new Animation on every call; when useInAnimation is false it loads anim_none
     * instead.
     */
    private Animation getInAnimation() {
        return useInAnimation ? AnimationUtils.loadAnimation(getActivity(), inAnimation) : AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
    }

    /**
     * The value goes straight to AnimationUtils.loadAnimation, so it must be an animation
     * resource.
     */
    public void setInAnimation(@IdRes @SuppressLint("ResourceType") int inAnimation) {
        this.inAnimation = inAnimation;
    }

    private Animation getOutAnimation() {
        return useOutAnimation ? AnimationUtils.loadAnimation(getActivity(), outAnimation) : AnimationUtils.loadAnimation(getActivity(), R.anim.anim_none);
    }

    public void setOutAnimation(@IdRes @SuppressLint("ResourceType") int outAnimation) {
        this.outAnimation = outAnimation;
    }

}
