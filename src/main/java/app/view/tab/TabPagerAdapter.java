/*
 * Serves a fixed array of TabItem fragments to a ViewPager: getCount, getItem, getTab and
 * getPageTitle all read the shared tabs array, and a null array acts as an empty pager. The
 * constructor stores the array reference, so later changes to its elements change what these
 * methods return.
 */
package app.view.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabItem[] tabs;

    public TabPagerAdapter(FragmentManager fm, TabItem[] tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (tabs != null) {
            if (position < tabs.length) {
                return tabs[position];
            }
        }
        // A null array or a position at or past the end yields null.
        return null;
    }

    /**
     * Same lookup as getItem, for callers outside the pager adapter calls.
     */
    public Fragment getTab(int position) {
        if (tabs != null) {
            if (position < tabs.length) {
                return tabs[position];
            }
        }
        return null;
    }

    /**
     * Uses the same bounds as getItem; the title comes from the TabItem.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs != null) {
            if (position < tabs.length) {
                return tabs[position].getTitle();
            }
        }
        return null;
    }
}
