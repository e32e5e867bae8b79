package app.media.data;

/**
 * The music of the video: the file it is read from, its title and its length in ms.
 */
public class AudioTrack {
    public String path;
    public String title;
    public int duration;

    /** Where the track is read from. */
    public String getSource() {
        return path;
    }
}
