package media.frame.processing;

/**
 * Progress of a recorder: times are in milliseconds.
 */
public interface ProgressListener {
    void onStart();

    void onProgress(int currentMs, int totalMs);

    void onComplete(boolean completed);
}
