/*
 * Base page for a ViewPager built by PagesPagerAdapter. onViewCreated optionally binds
 * ButterKnife, ServiceTaskInjector and SchemeInjector against the page, and onDestroy releases
 * whatever was set up. The other lifecycle methods are empty hooks. onCreateView returns null
 * here, and the adapter adds the returned view to the pager, so subclasses override it to return a
 * real view.
 */
package ru.sybeto.android.adapter.viewpager;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import by.soldeto.schemeinjector.SchemeInjector;
import by.soldeto.servicetask.injection.ServiceTaskInjector;

public class Page implements ViewPagerPageInterface {

    private final boolean useButterKnifeBinder;
    private final boolean useServiceTaskInjector;
    private final boolean useSchemeInjector;

    /**
     * Passed to both injectors as their Activity.
     */
    private final Activity activity;

    private SchemeInjector schemeInjector;
    private ServiceTaskInjector serviceTaskInjector;
    private Unbinder unbinder;

    public Page(Activity activity,
                boolean useButterKnifeBinder, boolean useServiceTaskInjector, boolean useSchemeInjector
    ) {
        this.activity = activity;
        this.useButterKnifeBinder = useButterKnifeBinder;
        this.useServiceTaskInjector = useServiceTaskInjector;
        this.useSchemeInjector = useSchemeInjector;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public View onCreateView(Object data) {
        return null;
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void onPageSelected(int selectedPage) {

    }

    /**
     * Called by the adapter after the root view has been added to the pager, so the bindings see
     * the attached view.
     */
    @Override
    public void onViewCreated(@NonNull View rootView) {
        if (useButterKnifeBinder) {
            unbinder = ButterKnife.bind(Page.this, rootView);
        }

        if (useServiceTaskInjector) {
            serviceTaskInjector = ServiceTaskInjector.getInstance(activity, this).inject();
        }

        if (useSchemeInjector) {
            schemeInjector = SchemeInjector.getInstance(activity, this).inject();
        }
    }

    @Override
    public void onRequestUpdate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Each handle is cleared after release, so a repeated onDestroy does nothing.
        if (serviceTaskInjector != null) {
            serviceTaskInjector.release();
            serviceTaskInjector = null;
        }

        if (schemeInjector != null) {
            schemeInjector.release();
            schemeInjector = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
