package app.addmusic;

import com.google.android.material.tabs.TabLayout;
import com.music_new.AddMusicActivity;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final AddMusicActivity activity;

    public TabSelectionListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the item from tab.getPosition(); the other two callbacks do nothing.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
