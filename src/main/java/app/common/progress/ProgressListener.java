package app.common.progress;

/**
 * Follows the making of a video: frames first, then the encoding, then the finished file.
 */
public interface ProgressListener {

    void onVideoCreated(String path);

    void onStatusChanged(String status);

    void onFirstHalfProgress(float progress);

    void onSecondHalfProgress(float progress);
}
