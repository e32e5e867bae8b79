/*
 * Share button for the main screen. It builds a plain-text ACTION_SEND intent holding a store link
 * made from this app's package name, sets the app name as subject, and shows it in a chooser.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class ShareAppClickListener implements View.OnClickListener {

    public final MainActivity_Animation_loveVedioMaker activity;

    public ShareAppClickListener(MainActivity_Animation_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");

        // The package name is read at run time, so the link follows whatever application id the
        // installed build carries.
        String pack = activity.getPackageName();

        String shareMessage = "Download App.\n https://play.google.com/store/apps/details?id=" + pack + " \n";

        // Concatenating with "" turns the subject into a plain String.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + activity.getResources().getString(R.string.app_name));

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        // createChooser makes the system show the list of apps each time instead of reusing a
        // default app.
        activity.startActivity(Intent.createChooser(sendIntent, "Share via"));

    }

}
