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
    long l = FileLoadActivity.getCurrentTime(this.activity);
    // Refresh the progress views at most every 100 ms
    if (FileLoadActivity.getLastUpdateTime(this.activity) < l - 100L) {
      // The cast truncates: with max 100, progress 0.427 gives 42.
      int i = (int)(FileLoadActivity.getProgressBar(this.activity).getMax() * progress);
      FileLoadActivity.getProgressBar(this.activity).setProgress(i);
      // The text labels are set on the UI thread.
      this.activity.runOnUiThread(new ProgressTextUpdater(this, i));
      FileLoadActivity.setLastUpdateTime(this.activity, l);
    }
    // Reports whether the activity still counts as loading.
    return FileLoadActivity.isLoading(this.activity);
  }
}
