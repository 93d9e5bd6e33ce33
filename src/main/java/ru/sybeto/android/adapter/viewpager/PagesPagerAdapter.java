/*
 * PagerAdapter that drives a list of Page objects. Each page builds its view from data the
 * Listener returns for its position, then gets onViewCreated after the view is attached. Pages get
 * onDestroy when the pager destroys their item, on setPages and on onDestroy. currentViews tracks
 * attached root views so that a page is destroyed only for a view created since the last reset. A
 * page-change listener tells the selected page first, then every page, which position was
 * selected.
 */
package ru.sybeto.android.adapter.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import by.soldeto.lib.helper.sweet.SweetOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PagesPagerAdapter extends PagerAdapter {

    private final ViewPager pager;
    private final Context context;
    private final Listener listener;
    private final List<Page> pages = new ArrayList<>();
    private final List<View> currentViews = new ArrayList<>();
    /**
     * The selected page receives the no-argument call and then also the positional call in the
     * loop.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new SweetOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            pages.get(position).onPageSelected();
            for (Page page : pages) {
                page.onPageSelected(position);
            }
        }
    };

    public PagesPagerAdapter(final ViewPager pager, final Listener listener) {
        this.pager = pager;
        this.context = pager.getContext();
        this.listener = listener;
        pager.removeOnPageChangeListener(onPageChangeListener);
        pager.addOnPageChangeListener(onPageChangeListener);
    }

    public ViewPager getPager() {
        return pager;
    }

    public Context getContext() {
        return context;
    }

    public List<Page> getPages() {
        return pages;
    }

    /**
     * Old pages are destroyed before the list is replaced; clearing currentViews stops later
     * destroyItem calls for their views from destroying the new page at the same index.
     */
    public void setPages(List<Page> pages) {
        for (Page item : this.pages) {
            item.onDestroy();
        }
        this.pages.clear();
        currentViews.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
        // An offscreen limit equal to the page count keeps every page instantiated once created;
        // with 5 pages the pager retains up to 5 on each side.
        pager.setOffscreenPageLimit(this.pages.size());
    }

    public void onDestroy() {
        for (Page page : pages) {
            page.onDestroy();
        }
        pager.removeOnPageChangeListener(onPageChangeListener);
        pages.clear();
    }

    public void update() {
        for (Page page : pages) {
            page.onRequestUpdate();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // remove returns false for views not tracked, such as those dropped by setPages, so
        // onDestroy runs only once per created view.
        if (currentViews.remove(view)) {
            pages.get(position).onDestroy();
        }
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every item on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The view is built from per-position data supplied by the Listener.
        View rootView = pages.get(position).onCreateView(listener.onRequestData(position));
        view.addView(rootView);
        currentViews.add(rootView);
        if (pages != null && pages.size() > position) {
            pages.get(position).onViewCreated(rootView);
        }
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An item's key object is its root view itself.
        return view.equals(object);
    }

    public interface Listener {

        Object onRequestData(final int position);

    }

}
