package videos.util;

import android.graphics.Color;

import app.media.AppPaths;

/**
 * Settings of the videos screen: the title style and the app's own video folder.
 */
public class VideoConfig {
  public static VideoConfig instance;
  public static boolean colorTitleEnabled;
  public static int titleColor = Color.WHITE;

  public static VideoConfig getInstance() {
    if (instance == null) {
      instance = new VideoConfig();
    }
    return instance;
  }

  public static boolean isColorTitleEnabled() {
    return colorTitleEnabled;
  }

  public static int getTitleColor() {
    return titleColor;
  }

  /**
   * The name of the folder the app saves its videos in.
   */
  public String getFolderName() {
    return AppPaths.videoDir.getName();
  }
}
