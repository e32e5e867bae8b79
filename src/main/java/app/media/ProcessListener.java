package app.media;

/**
 * Callbacks of a process that runs in the background.
 */
public interface ProcessListener {
    void onFinish();

    void onFailure();

    void onStart();

    void onSuccess();
}
