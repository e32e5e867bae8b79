/*
 * Holds one template row as plain fields, filled by TemplateDatabase.loadTemplates through the
 * constructor and read or replaced afterwards through the public fields or the matching getters
 * and setters. No method checks or transforms a value, so an item mirrors exactly what was passed
 * in.
 */
package app.template.db;

public class TemplateItem {


    public int id;
    public int imageCount;
    public int videoSize;
    public int second;
    public String videoName;
    public String blackVideo;
    public String videoLink;
    public String thumb;
    /**
     * The constructor always assigns this field, so the null default is replaced by whatever is
     * passed, including null.
     */
    public String overlayImage = null;

    /**
     * Argument order is id, name, blackvideo, videolink, thumb, image count, size, second,
     * overlay, the order loadTemplates reads columns in; swapping two String arguments still
     * compiles but stores values in the wrong fields.
     */
    public TemplateItem(int id, String videoName, String blackVideo, String videoLink, String thumb, int imageCount, int videoSize, int second, String overlayImage) {
        this.id = id;
        this.imageCount = imageCount;
        this.videoSize = videoSize;
        this.second = second;
        this.videoName = videoName;
        this.blackVideo = blackVideo;
        this.videoLink = videoLink;
        this.thumb = thumb;
        this.overlayImage = overlayImage;

    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getThumb() {
        return thumb;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getBlackVideo() {
        return blackVideo;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public int getSecond() {
        return second;
    }

    public void setBlackVideo(String blackVideo) {
        this.blackVideo = blackVideo;
    }

    public void setOverlayImage(String overlayImage) {
        this.overlayImage = overlayImage;
    }

    public String getOverlayImage() {
        return overlayImage;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }
}
