/*
 * Queries MediaStore for external videos, newest first, and keeps files that exist, are readable
 * and are not empty. It groups them by the name of their parent directory. The result has one list
 * per folder: the configured folder (or the app name), then "Camera", then other folders in the
 * order first seen. The first two lists are present even when empty. Each item gets its path, its
 * folder name as name, its position in the folder as sortOrder and sometimes an icon.
 */
package videos.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import videos.model.VideoItem;
import videos.util.VideoConfig;

public class VideoScanner {
  /**
   * scan videos
   */
  public List<ArrayList<VideoItem>> scanVideos(Context context) {
    String[] projection = {
        MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATE_ADDED
    };
    HashMap<String, ArrayList<VideoItem>> hashMap = new HashMap<>();
    ArrayList<String> folderNameList = new ArrayList<>();
    // An empty configured name falls back to the app name.
    String videoFolderName = VideoConfig.getInstance().getFolderName();
    if (TextUtils.isEmpty(videoFolderName)) {
      videoFolderName = context.getString(R.string.app_name);
    }
    hashMap.put(videoFolderName, new ArrayList<VideoItem>());
    hashMap.put("Camera", new ArrayList<VideoItem>());
    folderNameList.add(videoFolderName);
    folderNameList.add("Camera");
    Cursor videoCursor = null;
    try {
      videoCursor = context.getContentResolver()
          .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
              MediaStore.Video.Media.DATE_ADDED + " DESC");
      if (videoCursor != null) {
        while (videoCursor.moveToNext()) {
          String videoPath =
              videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
          if (TextUtils.isEmpty(videoPath)) {
            continue;
          }
          File videoFile = new File(videoPath);
          if (!videoFile.exists() || !videoFile.canRead() || videoFile.length() <= 0) {
            continue;
          }
          VideoItem videoItem = new VideoItem();
          videoItem.setPath(videoPath);

          // Grouping uses only the directory's own name, so /a/Camera and /b/Camera share one
          // list.
          String parentPath = videoFile.getParentFile().getName();
          ArrayList<VideoItem> videoFileList = hashMap.get(parentPath);
          if (videoFileList == null) {
            hashMap.put(parentPath, new ArrayList<VideoItem>());
            videoFileList = hashMap.get(parentPath);
            folderNameList.add(parentPath);
          }

          // sortOrder is the list size before adding, so the newest video in a folder gets 0 and
          // the next gets 1.
          videoItem.setSortOrder(videoFileList.size());
          videoFileList.add(videoItem);

          // Folders other than the configured one get the WhatsApp icon only for that exact name;
          // other items keep iconRes 0.
          if (!TextUtils.equals(videoFolderName, parentPath)) {
            try {
              if (TextUtils.equals("WhatsApp VideoGetcategory", parentPath)) {
                videoItem.setIconRes(R.mipmap.share_whatsapp);
              } else if (TextUtils.equals("Instagram", parentPath)) {
                // do nothing
              }
            } catch (Exception e) {
            }
          }

          videoItem.setName(parentPath);
        }
      }
      if (videoCursor != null) {
        videoCursor.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    List<ArrayList<VideoItem>> arrayListList = new ArrayList<>();
    // Walking folderNameList keeps insertion order, which the HashMap alone does not keep.
    for (int index = 0; index < folderNameList.size(); index++) {
      ArrayList<VideoItem> videoItemList = hashMap.get(folderNameList.get(index));
      if (videoItemList != null) {
        arrayListList.add(videoItemList);
      }
    }
    return arrayListList;
  }
}
