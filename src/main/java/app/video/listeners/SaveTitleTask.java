/*
 * Saves both title layers and then prepares the preview. It makes sure AppPaths.titleFolder
 * exists, takes the text title out of edit mode and saves its frames, then does the same for the
 * image title. It sets the matching saved flags on MyApplication and passes both flags to
 * prepareFramesForPreview. Finally it resets the activity's flags and dismisses its progress
 * dialog if one is set.
 */
package app.video.listeners;

import android.app.ProgressDialog;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;

import app.media.AppPaths;

public class SaveTitleTask implements Runnable {
    public final AddTitleActivity_loveVedioMaker activity;

    public SaveTitleTask(AddTitleActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // mkdirs returns false without failing when the folder already exists, so repeated saves
        // still proceed.
        AppPaths.titleFolder.mkdirs();
        long j = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("NewTitle save start frame ");
        sb.append(j);
        TextTitleFragment.editMode = false;
        TextTitleFragment.getTitleView().saveFrames();
        MyApplication.textTitleSaved = true;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("NewTitle save start frame ");
        sb2.append(System.currentTimeMillis() - j);
        ImageTitleFragment.editMode = false;
        ImageTitleFragment.getTitleView().saveFrames();
        MyApplication.imageTitleSaved = true;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("NewTitle save end frame ");
        sb3.append(System.currentTimeMillis() - j);
        activity.prepareFramesForPreview(MyApplication.textTitleSaved, MyApplication.imageTitleSaved);
        StringBuilder sb4 = new StringBuilder();
        sb4.append("NewTitle save dismiss ");
        sb4.append(System.currentTimeMillis() - j);
        activity.resetFlags();
        ProgressDialog dialog = this.activity.progressDialog;
        // The null check lets the task finish when no progress dialog was created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
