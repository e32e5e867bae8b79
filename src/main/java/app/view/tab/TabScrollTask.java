/*
 * Runnable that smooth-scrolls a TabPagerIndicator horizontally so that one tab view sits in the
 * middle, then passes null to the indicator's setScrollTask.
 */
package app.view.tab;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.widgets.tab.TabPagerIndicator;

public class TabScrollTask implements Runnable {

    public final TabPagerIndicator indicator;
    public final View tabView;
    public TabPagerIndicator activeIndicator;

    public TabScrollTask(TabPagerIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        // Scroll so that the tab view is centered in the indicator.
        final int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        // E.g. tab left 300 and width 100 in an indicator 500 wide: 300 - (500 - 100) / 2 = 100,
        // so the tab spans 200 to 300 of the visible 500.
        indicator.smoothScrollTo(scrollPos, 0);
        TabPagerIndicator.setScrollTask(indicator, null);
    }
}
