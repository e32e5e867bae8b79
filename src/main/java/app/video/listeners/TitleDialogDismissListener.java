/*
 * When the dialog closes, it reselects the activity's currentTab while the tab listener is
 * detached, then reattaches activity.tabSelectedListener. Detaching first keeps select() from
 * firing the listener's onTabSelected, which would reset applyRequested and the chosen tool.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.google.android.material.tabs.TabLayout;
import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;

public class TitleDialogDismissListener implements DialogInterface.OnDismissListener {
    public final AddTitleActivity_loveVedioMaker activity;

    public TitleDialogDismissListener(AddTitleActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.tabLayout.setOnTabSelectedListener((TabLayout.OnTabSelectedListener) null);
        activity.tabLayout.getTabAt(activity.currentTab).select();
        activity.tabLayout.setOnTabSelectedListener(activity.tabSelectedListener);
    }
}
