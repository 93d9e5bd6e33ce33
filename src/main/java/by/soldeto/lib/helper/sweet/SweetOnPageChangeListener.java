package by.soldeto.lib.helper.sweet;

import android.support.v4.view.ViewPager;

/**
 * ViewPager.OnPageChangeListener with empty methods, so a subclass overrides only what it needs.
 */
public class SweetOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
