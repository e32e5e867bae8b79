/*
 * Listener for a resume event and for completion, reported with a boolean.
 */
package recorder;

public interface CompletionListener {
    void onResumed();

    void onCompleted(boolean completed);
}
