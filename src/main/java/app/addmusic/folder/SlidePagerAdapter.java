/*
 * Supplies the three music source tabs to a ViewPager, creating a fresh fragment whenever the
 * pager asks for a position.
 */
package app.addmusic.folder;

import app.music.ui.FileBrowserFragment;
import app.music.ui.LocalMusicFragment;
import app.music.ui.OnlineMusicFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Positions 0 to 2 are the only ones with a fragment, so a count above 3 gets null for the
     * extra pages.
     */
    public int count;

    public SlidePagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // 0 is online music, 1 is local music, 2 is the file browser.
        switch (position) {
            case 0:
                return new OnlineMusicFragment();
            case 1:
                return new LocalMusicFragment();
            case 2:
                return new FileBrowserFragment();
            default:
                return null;
        }
    }
}
