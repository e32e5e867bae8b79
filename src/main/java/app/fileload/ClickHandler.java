package app.fileload;

import android.view.View;

/**
 * Forwards any click on the view to the activity's button handler.
 */
public class ClickHandler implements View.OnClickListener
{
  public final FileLoadActivity activity;

  public ClickHandler(FileLoadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    FileLoadActivity.onButtonClick(this.activity);
  }
}
