/*
 * Builds a ViewPager of ContactPage pages, one per contact model's city, on top of
 * PagesPagerAdapter. Tab titles are resolved through the FragmentContacts held by the adapter. The
 * accessors pick a page by fixed index 0 or 1, or by the pager's current item, and return null
 * whenever that index has no page.
 */
package ru.sybeto.android.adapter;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.activity.base.BaseActivity;
import ru.sybeto.android.adapter.viewpager.Page;
import ru.sybeto.android.adapter.viewpager.PagesPagerAdapter;
import ru.sybeto.android.db.models.ContactModel;
import ru.sybeto.android.fragment.ContactPage;
import ru.sybeto.android.fragment.FragmentContacts;

public class ContactsPagerAdapter extends PagesPagerAdapter {
    private final FragmentContacts fragmentContacts;

    public ContactsPagerAdapter(FragmentContacts fragmentContacts, ViewPager pager, Listener listener) {
        super(pager, listener);
        this.fragmentContacts = fragmentContacts;
    }

    public static ContactsPagerAdapter create(FragmentContacts fragmentCatalogCategories, ViewPager pager, Listener listener) {
        return new ContactsPagerAdapter(fragmentCatalogCategories, pager, listener);
    }

    /**
     * A null list yields an empty page list. setPages is given a fresh list each call. The
     * fragment passed here goes to the pages, while titles use the constructor's fragment.
     */
    public void setModels(BaseActivity activity, FragmentContacts fragmentContacts, List<ContactModel> models) {
        List<Page> pages = new ArrayList<Page>();
        if (models != null) {
            for (ContactModel model : models) {
                pages.add(new ContactPage(activity, fragmentContacts, model.getCity()));
            }
        }
        setPages(pages);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when no fragment was given. It casts each page to ContactPage, so
        // all pages must be of that type.
        return fragmentContacts != null ? fragmentContacts.getTitleById(((ContactPage) getPages().get(position)).getCity()) : "";
    }

    public ContactPage getPageWoman() {
        return  getPages() != null && getPages().size() > 0 ? (ContactPage) getPages().get(0) : null;
    }

    public ContactPage getPageMan() {
        return  getPages() != null && getPages().size() > 1 ? (ContactPage) getPages().get(1) : null;
    }

    /**
     * Returns null when there is no pager or its current item has no page; for example, current
     * item 2 with 2 pages gives null.
     */
    public ContactPage getCurrentPage() {
        return  getPager() != null && getPager().getCurrentItem() >= 0 && getPages() != null && getPages().size() > getPager().getCurrentItem() ? (ContactPage) getPages().get(getPager().getCurrentItem()) : null;
    }
}
