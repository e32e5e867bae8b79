package app.fileload;

import android.view.View;

/**
 * Forwards a click on the save button to the activity's save handler.
 */
public class SaveClickListener implements View.OnClickListener
{
  public final FileLoadActivity activity;

  public SaveClickListener(FileLoadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    FileLoadActivity.onSaveClick(this.activity);
  }
}
