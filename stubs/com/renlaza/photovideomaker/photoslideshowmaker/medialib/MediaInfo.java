// Stand-in for the native media helper's probe result (see MediaApi): filled from ffprobe.
package com.renlaza.photovideomaker.photoslideshowmaker.medialib;

public class MediaInfo {
    int width;
    int height;
    int bitRate;
    double duration;
    boolean hasVideo;
    boolean hasAudio;

    public int getBitRate() {
        return bitRate;
    }

    /** Seconds. */
    public double getVideoDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasAudio() {
        return hasAudio;
    }
}
