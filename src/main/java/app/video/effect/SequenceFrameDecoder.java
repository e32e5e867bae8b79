/*
 * Supplies image-sequence frames by time, reading files through a bitmap cache keyed by list
 * position. decodeFrame finds the frame whose time span covers pts and takes it from the cache or
 * decodes it on the calling thread. On request it also queues the following frames for a single
 * worker thread that fills the same cache. After release, the next decodeFrame rebuilds the list
 * from the file names in directory.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import image.cache2.BitmapLruCache;
import util.common.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 序列帧动画解码器
 */
public class SequenceFrameDecoder implements FrameProvider {
	/** 解码帧列表，为空时从文件中获取 */
	public List<FrameInfo> frames = new ArrayList<FrameInfo>();

	/**
	 * Number of frames to read ahead. It is -1 until the first decoded bitmap sizes it, and
	 * release resets it to -1.
	 */
	public int cacheCapacity = -1;
	public ExecutorService executor;
	public BitmapLruCache cache;

    /**
     * 序列帧所在目录（用于在没有索引的情形加载序列帧）
     */
    public String directory;

	public SequenceFrameDecoder(List<FrameInfo> frames, BitmapLruCache cache) {
		this.frames.addAll(frames);
		this.cache = cache;

		// One worker with an unbounded queue, so read-ahead tasks run one at a time in submission
		// order.
		executor = new ThreadPoolExecutor(1, 1, 60,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		// Queues the first two frames before cacheCapacity is known.
		prefetch(0, 2);
	}

	@Override
    public Bitmap decodeFrame(long pts, boolean prefetch) {
		// frames is null only after release(), in which case the list is rebuilt from directory
		// and the read-ahead worker that release shut down is started again.
		if (frames == null) {
			loadFrameList();
			executor = new ThreadPoolExecutor(1, 1, 60,
					TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		}

		int index = frames.isEmpty() ? -1 : binarySearch(pts, 0, frames.size() - 1);

		if (index == -1) {
			Logger.info("SequenceVideoFrameDecoder decodeFrame frame not found %d", pts);
			return null;
		}

		String frameName = indexToName(index);
		Bitmap bitmap = cache.get(frameName);
		// A miss is decoded synchronously; callers that pass prefetch false get it back without
		// any read-ahead being queued.
		if (bitmap == null) {
			Logger.info("SequenceVideoFrameDecoder decodeFrame missing pts %d, index %d", pts, index);
            bitmap = decodeFile(frames.get(index).path);
			cache.put(frameName, bitmap);

            if (!prefetch) {
                return bitmap;
            }

			if (cacheCapacity < 0) {
                updateCacheCapacity(bitmap);
            }

            int indexNext = index + 1;
            prefetch(indexNext, cacheCapacity);
			return bitmap;
		}

		if (prefetch) {
			if (cacheCapacity < 0) {
				updateCacheCapacity(bitmap);
			}

            int indexNext = index + 1;
            prefetch(indexNext, cacheCapacity);
		}

		return bitmap;
	}

	@Override
    public void release() {
		if (frames != null) {
			frames.clear();
			frames = null;
		}

		cacheCapacity = -1;
		executor.shutdown();
		cache.evictAll();
	}

	private Bitmap decodeFile(String frameFile) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(frameFile, options);
	}

	private void updateCacheCapacity(Bitmap bitmap) {
		if (cacheCapacity == -1 && bitmap != null) {
			// Counts how many frames fit in the cache, capped at 2. If not even one fits, the
			// value stays 0, so prefetch does nothing and the count is not recomputed until
			// release.
			cacheCapacity = cache.getMaxSize() / (bitmap.getRowBytes() * bitmap.getHeight());
			if (cacheCapacity > 2) {
				cacheCapacity = 2;  // 最多缓存2帧
            }
			Logger.info("SequenceVideoFrameDecoder cache can store %d bitmaps", cacheCapacity);
		}
	}

	private String indexToName(int index) {
		// Keys are list positions, not the number parsed from the file name.
		return String.valueOf(index);
	}

    /**
     * 二分查找 frame
     * @param pts 帧时间
     */
    private int binarySearch(long pts, int low, int high) {
        // Returns an index whose span from timestamp to timestamp+duration, inclusive, contains
        // pts, or -1; the list must be sorted. Example: with timestamps 0, 40 and 80, duration 40
        // and pts 50, the left half rejects index 0 because 50 exceeds 40, then index 1 matches. A
        // pts on a shared boundary such as 40 goes to the earlier frame because the left half is
        // searched first.
        if (pts < frames.get(low).timestamp) {
            return -1;
        }

        FrameInfo highFrame = frames.get(high);
        if (pts > highFrame.timestamp && pts > highFrame.timestamp + highFrame.duration) {
            return -1;  // 超出最大距离
        }

        if (high == low) {
            return high;
        }

        int mid = low +  (high - low) / 2;
        int result = binarySearch(pts, low, mid);
        if (result != -1) {
            return result;
        }

        return binarySearch(pts, mid + 1, high);
    }

    /**
     * 从目录加载帧列表
     */
    private void loadFrameList() {
        frames = new ArrayList<FrameInfo>();
        File dir = new File(directory);
        // listFiles returns null if directory is missing or unreadable; the list then stays empty
        // and every lookup returns null.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File f : files) {
            parseFrameFile(f);
        }

        Collections.sort(frames, new TimestampComparator());
    }

    /**
     * 解析序列帧文件名，加入帧列表
     */
    private void parseFrameFile(File f) {
        String name = f.getName();
        // Names are read as timestamp.middle.rest, so 1200.3.png gives timestamp 1200 and middle
        // field 3. Names lacking a second dot or with an empty field are skipped, and a
        // non-numeric field throws NumberFormatException.
        int idx = name.indexOf('.');
        if (idx < 0) {
            return;
        }

        String timestamp = name.substring(0, idx);
        if (TextUtils.isEmpty(timestamp)) {
            return;
        }
        long ts = Long.valueOf(timestamp);

        name = name.substring(idx + 1);
        idx = name.indexOf('.');
        if (idx < 0) {
            return;
        }

        String ext = name.substring(0, idx);
        if (TextUtils.isEmpty(ext)) {
            return;
        }

        int index = Integer.valueOf(ext);
        frames.add(new FrameInfo(f.getAbsolutePath(), ts, index));
    }

    public void prefetch(int indexStart, int count) {
        if (count <= 0) {
            return;
        }

        // Stops at the end of the list, so prefetch(5, 2) with six frames queues only index 5.
        for (int i = indexStart; i < indexStart + count && i < frames.size(); i++) {
            executor.submit(new CacheLoadTask(this, frames.get(i).path, i));
        }
    }

    class CacheLoadTask implements Runnable {
        public final SequenceFrameDecoder outer;

        public String path;
        public int index;

        public CacheLoadTask(SequenceFrameDecoder outer, String path, int index) {
            this.outer = outer;
            this.path = path;
            this.index = index;
        }

        @Override
        public void run() {
            String key = outer.indexToName(index);
            if (outer.cache.get(key) == null) {   // 避免重复加载图片
                Bitmap bitmap = outer.decodeFile(path);
                // A failed decode is not cached, so a later lookup retries the file.
                if (bitmap != null) {
                    outer.cache.put(key, bitmap);
                }
            }
        }
    }

    /** 时间戳比较 */
    class TimestampComparator implements Comparator<FrameInfo> {

        @Override
        public int compare(FrameInfo frame1, FrameInfo frame2) {
            return (int) (frame1.timestamp - frame2.timestamp);
        }
    }

} // end of class
