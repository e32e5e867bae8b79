package app.media.frames;

/**
 * Called when progress has advanced more than 0.01 since the last report, or is at the end.
 */
public interface ProgressListener {
    /**
     * <pre>progress 的值范围是从 0.0 到 1.0。
     *
     * 对于 scaleProgress 为 false 的提取，progress 的值范围是从 0.0 到 0.95。</pre>
     */
    void onProgress(double progress);
}
