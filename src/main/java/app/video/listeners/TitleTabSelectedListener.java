/*
 * Keeps the view pager, the activity's currentTab and the title editors in step with the selected
 * tab. Each selection clears applyRequested, moves the pager, records the position and selects the
 * gallery tool. Position 0 then targets the text title editor and any other position targets the
 * image title editor: that editor's hint is hidden if visible, and index 0 of its title view is
 * selected.
 */
package app.video.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class TitleTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final AddTitleActivity_loveVedioMaker activity;

    public TitleTabSelectedListener(AddTitleActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.applyRequested = false;
        activity.viewPager.setCurrentItem(tab.getPosition());
        this.activity.currentTab = tab.getPosition();
        AddTitleActivity_loveVedioMaker.selectTool(R.id.imgEditGallery);
        if (activity.currentTab == 0) {
            if (TextTitleFragment.hintLayout.getVisibility() == View.VISIBLE) {
                TextTitleFragment.hintLayout.setVisibility(View.GONE);
            }
            TextTitleFragment.getTitleView().setSelectedIndex(0);
            return;
        }

        if (ImageTitleFragment.hintLayout.getVisibility() == View.VISIBLE) {
            ImageTitleFragment.hintLayout.setVisibility(View.GONE);
        }

        ImageTitleFragment.getTitleView().setSelectedIndex(0);
    }

    /**
     * Unselect and reselect events do nothing, so tapping the current tab keeps the present
     * selection index.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
