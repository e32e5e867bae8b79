package app.addmusic.folder;

import app.music.ui.FileBrowserFragment;
import app.music.ui.LocalMusicFragment;
import app.music.ui.OnlineMusicFragment;

import d.q.a.G;
import d.q.a.i_2;
import d.q.a.p;

/**
 * Maps pager positions to tabs: 0 is online music, 1 is local music, 2 is the file browser.
 */
public class SlidePagerAdapter extends G {
    public int count;

    public SlidePagerAdapter(p fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int a() {
        return count;
    }

    @Override
    public i_2 c(int position) {
        switch (position) {
            case 0:
                return new OnlineMusicFragment();
            case 1:
                return new LocalMusicFragment();
            case 2:
                return new FileBrowserFragment();
            // Any position outside 0 to 2 yields null, so count must stay at most 3.
            default:
                return null;
        }
    }
}
