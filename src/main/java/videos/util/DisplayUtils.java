/*
 * Reads the current display width in pixels from the context's resources.
 */
package videos.util;

import android.content.Context;

public class DisplayUtils {
  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
