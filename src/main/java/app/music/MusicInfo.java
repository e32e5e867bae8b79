/*
 * The constructor sets album, path and id. Title, duration and metadata are set later through
 * setters. MusicMetadata is Serializable too, so an instance with metadata attached can still be
 * serialized.
 */
package app.music;

import java.io.Serializable;

/**
 * A device track handed between the music list, the audio editor and the maker under "MUSIC".
 */
public class MusicInfo implements Serializable {

    public String album;
    public String path;
    public String id;
    public String title;
    public int duration;
    public MusicMetadata metadata;

    /**
     * Until their setters run, title and metadata stay null and duration stays 0.
     */
    public MusicInfo(String album, String path, String id) {
        this.album = album;
        this.path = path;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMetadata(MusicMetadata metadata) {
        this.metadata = metadata;
    }
}
