/*
 * Callback that receives a list of VideoItem, with a separate no-argument onEmpty case.
 */
package videos.callback;

import videos.model.VideoItem;

import java.util.List;

public interface VideosCallback {

  void onVideosLoaded(List<VideoItem> videosList);

  void onEmpty();
}
