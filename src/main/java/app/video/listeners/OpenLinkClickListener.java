/*
 * Click handler that opens the link stored in preferences with an ACTION_VIEW intent and lets the
 * system pick the app that handles it.
 */
package app.video.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.PrefsManager;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;

public class OpenLinkClickListener implements View.OnClickListener
{

    public final MainActivity_Animation_loveVedioMaker activity;

    public OpenLinkClickListener(MainActivity_Animation_loveVedioMaker activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A null link makes Uri.parse throw, and a URI no installed app can view makes
        // startActivity throw ActivityNotFoundException. Both land in this catch instead of
        // crashing the screen.
        try
        {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(PrefsManager.getAdUrl())
                    )
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
