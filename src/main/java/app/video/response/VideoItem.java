/*
 * Gson model of one video entry with a title, file paths, sizes, counts and integer flags, each
 * field bound to its JSON key. Three getters build full addresses by putting
 * PrefsManager.getDataUrl() before the stored relative paths. The other getters and setters return
 * or store field values unchanged.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.PrefsManager;

public class VideoItem {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("original_video")
    public String originalVideo;
    @Expose
    @SerializedName("datetime")
    public String datetime;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("original_video_size")
    public Integer originalVideoSize;
    @Expose
    @SerializedName("overlay_image")
    public String overlayImage;
    @Expose
    @SerializedName("second")
    public Integer second;
    @Expose
    @SerializedName("img_count")
    public Integer imgCount;
    @Expose
    @SerializedName("song_name")
    public String songName;
    @Expose
    @SerializedName("music_partner")
    public String musicPartner;
    /**
     * Flags arrive as integers, not booleans. Compare these boxed values with equals, since ==
     * compares object identity outside the small-value cache.
     */
    @Expose
    @SerializedName("is_download")
    public Integer isDownload;
    @Expose
    @SerializedName("is_view")
    public Integer isView;
    @Expose
    @SerializedName("digital_thumbnail")
    public String digitalThumbnail;
    @Expose
    @SerializedName("black_screen_video")
    public String blackScreenVideo;
    @Expose
    @SerializedName("black_screen_video_size")
    public Integer blackScreenVideoSize;

    public String getBlackScreenVideoUrl() {
        // Plain concatenation with no separator added, so a base of B and a path of clips/a.mp4
        // give Bclips/a.mp4. A null field appends the text null.
        return PrefsManager.getDataUrl() + blackScreenVideo;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgCount(Integer imgCount) {
        this.imgCount = imgCount;
    }

    public void setIsDownload(Integer isDownload) {
        this.isDownload = isDownload;
    }

    public Integer getId() {
        return id;
    }

    public Integer getImgCount() {
        return imgCount;
    }

    public Integer getIsDownload() {
        return isDownload;
    }

    public Integer getIsView() {
        return this.isView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalVideoUrl() {
        // Same prefixing as getBlackScreenVideoUrl, applied to originalVideo.
        return PrefsManager.getDataUrl() + originalVideo;
    }

    public Integer getOriginalVideoSize() {
        return originalVideoSize;
    }

    /**
     * Returned without the base, unlike the three prefixed paths.
     */
    public String getOverlayImage() {
        return overlayImage;
    }

    public Integer getSecond() {
        return second;
    }

    public String getSongName() {
        return songName;
    }

    public String getDigitalThumbnailUrl() {
        // Same prefixing, applied to digitalThumbnail.
        return PrefsManager.getDataUrl() + digitalThumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setBlackScreenVideo(String blackScreenVideo) {
        this.blackScreenVideo = blackScreenVideo;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setMusicPartner(String musicPartner) {
        this.musicPartner = musicPartner;
    }

    public void setOriginalVideo(String originalVideo) {
        this.originalVideo = originalVideo;
    }

    public void setOriginalVideoSize(Integer originalVideoSize) {
        this.originalVideoSize = originalVideoSize;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setDigitalThumbnail(String digitalThumbnail) {
        this.digitalThumbnail = digitalThumbnail;
    }

    public String getMusicPartner() {
        return musicPartner;
    }

    public void setBlackScreenVideoSize(Integer blackScreenVideoSize) {
        this.blackScreenVideoSize = blackScreenVideoSize;
    }

    public Integer getBlackScreenVideoSize() {
        return blackScreenVideoSize;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setIsView(Integer isView) {
        this.isView = isView;
    }

    public void setOverlayImage(String overlayImage) {
        this.overlayImage = overlayImage;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }
}
