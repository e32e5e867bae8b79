/*
 * Loads videos for an AbstractLoader by scanning MediaStore in a ScanTask on a fresh single-thread
 * executor. Each video that passes the check is published. On the main thread it is appended to
 * the task's list, which then replaces the loader's items, so listeners see partial results. On
 * completion, the loader is deactivated, its items are cleared and the task's full list goes to
 * onLoaded. A load after completion starts no new scan until onPrepare drops scanTask, as reset
 * and refresh do.
 */
package videos.loader;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import videos.loader.base.AbstractLoader;
import videos.model.VideoItem;
import videos.util.VideoFileUtils;

/**
 * Video Loader
 */
public class VideoLoader extends AbstractLoader<VideoItem> {

  public Context context;
  public ScanTask scanTask;

  public VideoLoader(Context context) {
    this.context = context;
  }

  @Override public void doLoad() {
    // A scan is started only if none is held.
    ScanTask task = scanTask;
    if (task == null) {
      task = new ScanTask(this);
      scanTask = task;
      Executor executor = Executors.newSingleThreadExecutor();
      task.executeOnExecutor(executor);
    }
  }

  @Override public void onPrepare() {
    super.onPrepare();
    if (scanTask != null) {
      // A cancelled AsyncTask ends in onCancelled, not onPostExecute, so a cancelled scan delivers
      // no final result.
      scanTask.cancel(true);
      scanTask = null;
    }
  }

  static class ScanTask extends AsyncTask<Integer, VideoItem, List<VideoItem>> {

    public final VideoLoader loader;
    /**
     * Filled on the main thread by progress updates and returned by scanInBackground, so
     * onPostExecute receives this same list.
     */
    public List<VideoItem> videoItems = new ArrayList<>();

    public ScanTask(VideoLoader loader) {
      this.loader = loader;
    }

    @Override public List<VideoItem> doInBackground(Integer... params) {
      return scanInBackground(params);
    }

    @Override public void onProgressUpdate(VideoItem... values) {
      super.onProgressUpdate(values);
      addProgressItems(values);
    }

    @Override public void onPreExecute() {
      super.onPreExecute();
    }

    public void addProgressItems(VideoItem... values) {
      super.onProgressUpdate(values);
      videoItems.addAll(Arrays.asList(values));
      // The loader's items are replaced with everything published so far, not just the new values.
      loader.replaceItems(videoItems);
    }

    @Override public void onPostExecute(List<VideoItem> videoItems) {
      super.onPostExecute(videoItems);
      finishWith(videoItems);
    }

    public void finishWith(List<VideoItem> videoItems) {
      super.onPostExecute(videoItems);
      // After this, load() returns false until reset or refresh makes the loader active again.
      VideoLoader.markInactive(loader);
      // The published items are already in the loader; they are delivered once, not twice.
      loader.clearItems();
      VideoLoader.deliverResult(loader, videoItems);
    }

    public List<VideoItem> scanInBackground(Integer... params) {
      try {
        // sortedId starts at -1 and rises once per folder that has at least one video file:
        // folders A (2 videos), B (none passing) and C (1) give A's items 0 and C's item 1.
        int sortedId = -1;

        VideoScanner scanner = new VideoScanner();
        List<ArrayList<VideoItem>> videoItemList = scanner.scanVideos(VideoLoader.getContext(loader));

        Iterator<ArrayList<VideoItem>> itFolder = videoItemList.iterator();
        while (itFolder.hasNext()) {
          ArrayList<VideoItem> items = itFolder.next();
          if (items.size() == 0) {
            continue;
          }

          boolean addable = false;
          Iterator<VideoItem> itItem = items.iterator();
          while (itItem.hasNext()) {
            VideoItem videoItem = itItem.next();
            if (VideoFileUtils.isVideoFile(videoItem.getPath())) {
              if (!addable) {
                addable = true;
                ++sortedId;
              }
              videoItem.setIndex(sortedId);
              publishProgress(videoItem);
            }
          }
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
      return videoItems;
    }
  }

  public static Context getContext(VideoLoader videoLoader) {
    return videoLoader.context;
  }

  public static void markInactive(VideoLoader videoLoader) {
    videoLoader.deactivate();
  }

  /**
   * The raw List is passed on to onLoaded unchecked.
   */
  public static void deliverResult(VideoLoader videoLoader, List items) {
    videoLoader.onLoaded(items);
  }
}
