/*
 * A timed frame source driven by a recorder. seek returning true means the end has been reached.
 */
package app.render;

public interface FrameSink {
    void release();

    boolean seek(int frameTimeMs, int frameIntervalMs);

    int getDuration();

    void reset();
}
