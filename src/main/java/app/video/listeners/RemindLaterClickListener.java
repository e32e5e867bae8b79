/*
 * Postpones the rate prompt by one day: it stores a time 24 hours from now in preferences as a
 * string, then closes the rate dialog.
 */
package app.video.listeners;

import android.view.View;

import app.ads.PrefsManager;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;

import java.util.Calendar;

public class RemindLaterClickListener implements View.OnClickListener
{

    public final MainActivity_Animation_loveVedioMaker activity;

    public RemindLaterClickListener(MainActivity_Animation_loveVedioMaker activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // 24*60*60*1000 is 86,400,000 ms, which fits in an int before being added to the long
        // time; with now at 1,000,000 the result is 87,400,000.
        Long timeRate = Calendar.getInstance().getTimeInMillis() + 24 * 60 * 60 * 1000;
        // Saved as text, so code that reads it must parse it back to a number.
        PrefsManager.setRateUsPopUp(String.valueOf(timeRate));
        MainActivity_Animation_loveVedioMaker.getRateDialog(activity).dismiss();
    }

}
