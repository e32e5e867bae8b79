package app.music.model;

import java.io.File;

/**
 * One track of a music list: an online song (path = its download URL) or a device file.
 */
public class Song {

    public String id;
    public String path;
    public String name;

    public Song(String id, String path, String name) {
        this.id = id;
        this.path = path;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /** Last segment of the path, e.g. "tone.mp3" for ".../songs/tone.mp3". */
    public String getFileName() {
        return new File(path).getName();
    }
}
