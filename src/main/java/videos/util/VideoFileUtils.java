/*
 * Decides whether a path names a video by the text after its last dot, compared case-insensitively
 * against a fixed list; null, or a path with no dot, gives false.
 */
package videos.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class VideoFileUtils {
  public static final List<String> VIDEO_EXTENSIONS =
      Arrays.asList("mp4", "3gp", "m4v", "mkv", "webm", "mov", "avi");

  /**
   * Judged by the file name's extension.
   */
  public static boolean isVideoFile(String path) {
    if (path == null) {
      return false;
    }
    int dot = path.lastIndexOf('.');
    // Locale.ENGLISH keeps lower-casing stable in every device locale; "Clip.MOV" matches, while
    // "clip." leaves an empty extension and fails.
    return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ENGLISH));
  }
}
