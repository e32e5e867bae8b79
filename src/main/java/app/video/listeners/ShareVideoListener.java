/*
 * Shares activity.videoPath through a system chooser titled "SHARE" with MIME type video/mp4, so
 * the user can pick any app that accepts the stream. Unlike the app-specific share listeners, it
 * checks for no installed package first.
 */
package app.video.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import java.io.File;

public class ShareVideoListener implements View.OnClickListener {
    public final ActivityVideoPlay_loveVedioMaker activity;

    public ShareVideoListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri parse;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            parse = Uri.fromFile(new File(activity.videoPath));
        else
            parse = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(activity.videoPath));

        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/mp4");
        intent.putExtra("android.intent.extra.STREAM", parse);
        // The read grant lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "SHARE"));
    }
}
