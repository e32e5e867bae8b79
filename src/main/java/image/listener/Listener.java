/*
 * Declares one no-argument callback, onDone, that returns nothing.
 */
package image.listener;

public interface Listener {

    void onDone();
}
