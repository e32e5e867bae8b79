package app.lyrical.listeners;

import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ui.misc.AppConfig;
import app.video.response.VideoItem;

import java.io.File;

/** Save = use a downloaded video in the main editor.
 *  Button click → transition downloadLayout → progressLayout, launch VideoSaveTask. */
public class LyricalSaveClickListener implements View.OnClickListener {
    public final LyricalActivity activity;
    public LyricalSaveClickListener(LyricalActivity activity) { this.activity = activity; }
    /**
     * Nothing happens when no video is selected.
     */
    @Override public void onClick(View v) {
                    VideoItem currentVideo = activity.selectedVideo;
                    if (currentVideo != null) {
                        // The local name is the last path segment of the black-screen URL; for
                        // example "a/b/clip12.mp4" gives "clip12.mp4" inside overlayDir.
                        File sourceFile =
                                new File(currentVideo.getBlackScreenVideoUrl());
                        File lyricalDir =
                                new File(AppConfig.overlayDir);
                        if (!lyricalDir.exists()) {
                            lyricalDir.mkdirs(); // Create the directory if it doesn't exist
                            sourceFile.mkdir();
                        }
                        // Set the destination file path
                        File destinationFile =
                                new File(lyricalDir, sourceFile.getName());

                        // If the file already exists, use
                        // it directly
                        if (destinationFile.exists()) {
                            // These AppConfig statics are set before the editor is started.
                            AppConfig.templatePath =
                                    destinationFile.getAbsolutePath();
                            LyricalActivity.loadTemplateSettings(AppConfig.templatePath);
                            AppConfig.fps =
                                    activity.selectedVideo
                                            .getSecond();

                            // If reading the overlay image fails, overlayImage keeps its old value
                            // and the editor still opens.
                            try {
                                AppConfig.overlayImage =
                                        activity.selectedVideo
                                                .getOverlayImage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent editIntent =
                                    new Intent(
                                            activity.getApplicationContext(),
                                            ImageSelectionActivity_loveVedioMaker.class);
                            // LyricalSelectImagesAdListener sends the same ImageCount extra after a
                            // download.
                            editIntent.putExtra(
                                    "ImageCount",
                                    activity.selectedVideo
                                            .getImgCount());
                            activity.startActivity(editIntent);

                            // Hide and stop video
                            try {
                                // The video is stopped only after the editor has been started; any
                                // exception is printed and ignored.
                                activity.stopAndHideVideo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // File doesn't exist — switch
                            // layouts and start the
                            // download task
                            activity.txt_create.setVisibility(View.GONE);
                            // The download row is hidden and the progress row shown before the
                            // task starts.
                            activity.iv_download_create.setVisibility(View.GONE);
                            activity.lv_videoviewprogress.setVisibility(View.VISIBLE);
                            // Errors from videoView.pause() are ignored so the task below still
                            // starts; its target path is the one exists() checks on the next
                            // click.
                            try {
                                activity.videoView.pause();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

// टास्क शुरू करें
                            activity.new VideoSaveTask(activity.selectedVideo.getBlackScreenVideoUrl()
                            , destinationFile
                                            .getAbsolutePath(),
                                    activity.selectedVideo)
                                    .execute();
                        }
                    }
    }
}
