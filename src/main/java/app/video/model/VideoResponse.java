/*
 * Gson envelope that holds a boolean message flag and, under the video key, a list of Template
 * objects.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoResponse implements Serializable {
    @Expose
    @SerializedName("message")
    public Boolean message;
    @Expose
    @SerializedName("video")
    public List<Template> videos = null;

    public Boolean getMessage() {
        return message;
    }

    public List<Template> getVideos() {
        return videos;
    }

    public void setMessage(Boolean message) {
        this.message = message;
    }

    public void setVideos(List<Template> videos) {
        this.videos = videos;
    }
}
