/*
 * Shares the current video file to one target app, the package com.instagram.android, through an
 * ACTION_SEND chooser. It first checks that package with the activity's static isPackageInstalled
 * and shows a long toast if the app is absent. Otherwise it builds a URI for activity.videoPath,
 * grants read and write access, and starts a chooser limited to that package. Any exception in the
 * whole sequence is printed and swallowed, so a failure shows the user no message.
 */
package app.video.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.io.File;

public class InstagramShareListener implements View.OnClickListener {
    public final ActivityVideoPlay_loveVedioMaker activity;

    public InstagramShareListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri parse;

            if (!ActivityVideoPlay_loveVedioMaker.isPackageInstalled(activity, "com.instagram.android")) {
                Toast.makeText(activity, "Instagram  not installed", Toast.LENGTH_LONG).show();
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    parse = Uri.fromFile(new File(this.activity.videoPath));
                } else {
                    parse = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileProvider", new File(this.activity.videoPath));
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setType("video/*");
                Log.e("Share", "uri : " + parse);
                intent.putExtra("android.intent.extra.SUBJECT", "Sharing from " + this.activity.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.STREAM", parse);
                intent.setPackage("com.instagram.android");
                this.activity.startActivity(Intent.createChooser(intent, "Share to"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
