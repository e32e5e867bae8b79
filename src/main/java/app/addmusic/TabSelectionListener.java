package app.addmusic;

import com.google.android.material.tabs.TabLayout;
import com.music_new.AddMusicActivity;

public class TabSelectionListener implements TabLayout.d_2 {

    public final AddMusicActivity activity;

    public TabSelectionListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        // Moves the pager to the item from tab.d(); the other two callbacks do nothing.
        activity.viewPager.setCurrentItem(tab.d());
    }

    @Override
    public void b(TabLayout.g_2 tab) {

    }

    @Override
    public void c(TabLayout.g_2 tab) {

    }
}
