/*
 * Click handler for the main screen's rate prompt. It gets the dialog from the main activity
 * through the static getRateDialog, dismisses it, and launches the rating screen from the supplied
 * activity.
 */
package app.video.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.RateUsActivity_loveVedioMaker;

public class RateUsMenuClickListener implements View.OnClickListener
{

    public final MainActivity_Animation_loveVedioMaker owner;
    public final Activity activity;

    public RateUsMenuClickListener(MainActivity_Animation_loveVedioMaker owner, Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // getRateDialog is given owner, so the dialog closed is the one owner tracks; a null
        // result would throw here.
        MainActivity_Animation_loveVedioMaker.getRateDialog(owner).dismiss();

        Intent intent = new Intent(activity, RateUsActivity_loveVedioMaker.class);

        // Started from activity, not owner, so the second constructor argument is both the
        // intent's context and the launcher.
        activity.startActivity(intent);
    }

}
