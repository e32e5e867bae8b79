package app.video.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import java.io.File;

/**
 * Sends the current video straight to WhatsApp without showing a chooser.
 */
public class WhatsAppShareListener implements View.OnClickListener {
    public final ActivityVideoPlay_loveVedioMaker activity;

    public WhatsAppShareListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri parse;
            // The URI is built before the install check, so a FileProvider failure is caught below
            // even when WhatsApp is absent.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                parse = Uri.fromFile(new File(activity.videoPath));
            else
                parse = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(activity.videoPath));

            if (!ActivityVideoPlay_loveVedioMaker.isPackageInstalled(activity, "com.whatsapp"))
                Toast.makeText(activity, "WhatsApp  not installed", Toast.LENGTH_LONG).show();
            else {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                intent.setPackage("com.whatsapp");
                // The read grant gives the target access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", parse);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, in building the URI or in the launch, is only printed. The user sees
            // nothing.
            e.printStackTrace();
        }
    }
}
