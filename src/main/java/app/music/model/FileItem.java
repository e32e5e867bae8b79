/*
 * Holds one absolute file or folder path for a browser row.
 */
package app.music.model;

public class FileItem {

    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
