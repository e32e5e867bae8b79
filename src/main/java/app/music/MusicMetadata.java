package app.music;

import java.io.Serializable;

/**
 * MediaStore identity of a saved track: album, file path and row id.
 */
public class MusicMetadata implements Serializable {

    public String album;
    public String path;
    public String id;

    public MusicMetadata(String album, String path, String id) {
        this.album = album;
        this.path = path;
        this.id = id;
    }
}
