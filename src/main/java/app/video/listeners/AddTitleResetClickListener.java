/*
 * Click handler that puts the title screen back on its second tab, clears its flags and cancels
 * its dialog. The tab listener is detached while the pager and tab change.
 */
package app.video.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;

public class AddTitleResetClickListener implements View.OnClickListener {

    public final AddTitleActivity_loveVedioMaker activity;

    public AddTitleResetClickListener(AddTitleActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.clickFlag = false;

        // Index 1 is the second tab. Both the pager and the tab lookup below read this field, so
        // it is set first.
        activity.currentTab = 1;
        activity.tabLayout.setOnTabSelectedListener((TabLayout.OnTabSelectedListener) null);
        activity.viewPager.setCurrentItem(activity.currentTab);

        // select the tab without notifying the listener, then restore it
        activity.tabLayout.getTabAt(activity.currentTab).select();
        activity.tabLayout.setOnTabSelectedListener(activity.tabSelectedListener);

        activity.resetFlags();
        AddTitleActivity_loveVedioMaker.getDialog(activity).cancel();
    }
}
