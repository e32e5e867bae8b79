/*
 * Background thread that reads the activity's file into a SoundFile, wraps it in a SoundFilePlayer
 * and reports the outcome. Results are stored through the activity's static accessors. Error
 * dialogs and the finish step are posted to the activity's handler, and the status text goes
 * through runOnUiThread. The loading dialog is dismissed before each outcome is reported.
 */
package app.fileload;

import app.addmusic.SoundFilePlayer;
import app.addmusic.tag.SoundFile;

public class LoadFileThread extends Thread {
    public final FileLoadActivity activity;
    public final SoundFile.ProgressListener listener;

    public LoadFileThread(FileLoadActivity activity, SoundFile.ProgressListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            FileLoadActivity.setSoundFile(this.activity, SoundFile.create(FileLoadActivity.getFile(this.activity).getAbsolutePath(), this.listener));
            // A null SoundFile means create declined the file without throwing, so an error
            // message is chosen from the file name.
            if (FileLoadActivity.getSoundFile(this.activity) == null) {
                this.activity.loadingDialog.dismiss();
                String ending = FileLoadActivity.getFile(this.activity).getName().toLowerCase();
                String dialogMessage = "Bad Extention Found";
                // A name without a dot splits into one piece, e.g. "track" gives length 1 and the
                // no-extension message, while "track.xyz" gives 2.
                if (ending.split("\\.").length < 2) {
                    dialogMessage = "No extention error";
                }

                FileLoadActivity.getHandler(this.activity).post(new ShowErrorTask(this, dialogMessage));
                // Returning here keeps a player from being built around a null sound file.
                return;
            }
            FileLoadActivity.setPlayer(this.activity, new SoundFilePlayer(FileLoadActivity.getSoundFile(this.activity)));
        } catch (Exception e) {
            this.activity.loadingDialog.dismiss();
            e.printStackTrace();
            FileLoadActivity.setStatusMessage(this.activity, e.toString());
            this.activity.runOnUiThread(new UpdateStatusTask(this));
            FileLoadActivity.getHandler(this.activity).post(new ReadErrorTask(this, e));
            return;
        }
        this.activity.loadingDialog.dismiss();
        // The finish task is posted only if loading was not cleared meanwhile; otherwise the
        // activity closes if a finish was requested.
        if (FileLoadActivity.isLoading(this.activity))
            FileLoadActivity.getHandler(this.activity).post(new FinishLoadTask(this));
        else if (FileLoadActivity.isFinishRequested(this.activity))
            this.activity.finish();
    }
}
