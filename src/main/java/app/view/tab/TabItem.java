package app.view.tab;

import d.q.a.i_2;

/**
 * Each tab supplies the title shown by TabPagerAdapter.
 */
public abstract class TabItem extends i_2 {

    public abstract String getTitle();
}
