// Stand-in for the native media helper's probe result (see MediaApi): filled from ffprobe.
package com.renlaza.photovideomaker.photoslideshowmaker.medialib;

public class MediaInfo {
    int width;
    int height;
    int bitRate;
    int rotation;
    double duration;
    boolean hasVideo;
    boolean hasAudio;

    public int getBitRate() {
        return bitRate;
    }

    /** Degrees, from the video stream's display matrix. */
    public int getRotation() {
        return rotation;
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
