/*
 * Dialog click listener that closes the activity whichever button was pressed, because the dialog
 * and which arguments are ignored.
 */
package app.fileload;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener
{
  public final FileLoadActivity activity;

  public FinishOnClickListener(FileLoadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.finish();
  }
}
