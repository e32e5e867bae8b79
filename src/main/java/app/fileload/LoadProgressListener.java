/*
 * Progress callback for SoundFile loading that throttles view updates and reports back whether
 * loading should continue.
 */
package app.fileload;

import app.addmusic.tag.SoundFile;

public class LoadProgressListener implements SoundFile.ProgressListener
{
  public final FileLoadActivity activity;

  public LoadProgressListener(FileLoadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onProgress(double progress) {
    long now = FileLoadActivity.getCurrentTime(this.activity);
    // Refresh the progress views at most every 100 ms
    if (FileLoadActivity.getLastUpdateTime(this.activity) < now - 100L) {
      // Scales the fraction to the bar's maximum, e.g. max 100 and progress 0.427 gives 42, since
      // the cast truncates.
      int percent = (int)(FileLoadActivity.getProgressBar(this.activity).getMax() * progress);
      FileLoadActivity.getProgressBar(this.activity).setProgress(percent);
      this.activity.runOnUiThread(new ProgressTextUpdater(this, percent));
      FileLoadActivity.setLastUpdateTime(this.activity, now);
    }
    // Hands the activity's loading flag back to the caller, so a cleared flag returns false.
    return FileLoadActivity.isLoading(this.activity);
  }
}
