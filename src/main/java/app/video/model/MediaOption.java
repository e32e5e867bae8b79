/*
 * Serializable holder for one selectable media option, with names, a caption, preview, thumbnail
 * and download URLs, a position, an id and a folder name, filled through setters or the public
 * fields.
 */
package app.video.model;

import java.io.Serializable;

public class MediaOption implements Serializable {
    public String name;
    public String previewUrl;
    public String thumbUrl;
    public int position;
    public String caption;
    /**
     * id and folderName have setters but no getters, so callers read the public fields.
     */
    public int id;
    public String downloadUrl;
    public String folderName;

    /**
     * Instances start with null strings and zero numbers.
     */
    public MediaOption() {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
