package app.video.effect;

/**
 * One frame written to disk: its file, its start on the timeline and its duration, both in µs.
 */
public class FrameInfo {
    public String path;
    public long timestamp;
    public long duration;

    public FrameInfo(String path, long timestamp, long duration) {
        this.path = path;
        this.timestamp = timestamp;
        this.duration = duration;
    }
}
