package app.view.tab;

import d.q.a.D;
import d.q.a.i_2;
import d.q.a.p;

public class TabPagerAdapter extends D {

    public TabItem[] tabs;

    public TabPagerAdapter(p fm, TabItem[] tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int a() {
        // A null array counts as no tabs.
        return tabs == null ? 0 : tabs.length;
    }

    /**
     * Returns null when tabs is null or position is at or past the end.
     */
    @Override
    public i_2 c(int position) {
        if (tabs != null) {
            if (position < tabs.length) {
                return tabs[position];
            }
        }
        return null;
    }

    public i_2 getTab(int position) {
        if (tabs != null) {
            if (position < tabs.length) {
                return tabs[position];
            }
        }
        return null;
    }

    /**
     * Uses the same bounds as c; the title comes from the TabItem.
     */
    @Override
    public CharSequence a(int position) {
        if (tabs != null) {
            if (position < tabs.length) {
                return tabs[position].getTitle();
            }
        }
        return null;
    }
}
