/*
 * Dismisses the rate-us dialog and stores, through PrefsManager, a time one day ahead as a string
 * of epoch milliseconds.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import java.util.Calendar;

import app.ads.PrefsManager;

public class DismissDialogListener implements View.OnClickListener {
    public final ActivityVideoPlay_loveVedioMaker activity;

    public DismissDialogListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 86400000 ms is 24 hours; for example, a click at time 1000 stores "86401000".
        PrefsManager.setRateUsPopUp(String.valueOf(Calendar.getInstance().getTimeInMillis() + 86400000));
        activity.rateUsDialog.dismiss();
    }
}
