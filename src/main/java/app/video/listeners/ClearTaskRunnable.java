/*
 * Clears the edit activity's editor, reached through the task's activity field. Any exception
 * thrown by clear() is printed and swallowed, so run never throws.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

public class ClearTaskRunnable implements Runnable {
    public final ImageEditActivity_loveVedioMaker.EditTask task;

    public ClearTaskRunnable(ImageEditActivity_loveVedioMaker.EditTask task) {
        this.task = task;
    }

    public void run() {
        try {
            this.task.activity.editor.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
