/*
 * Gson model of the song-list reply: a Boolean "message" flag and the "video" array, with each
 * element read as a SongDto.
 */
package app.music.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongListResponse {

    @Expose
    @SerializedName("message")
    public Boolean message;
    /**
     * Stays null when the JSON has no "video" key.
     */
    @Expose
    @SerializedName("video")
    public List<SongDto> videos = null;

    public Boolean getMessage() {
        return message;
    }

    public void setMessage(Boolean message) {
        this.message = message;
    }

    public List<SongDto> getVideos() {
        return videos;
    }

    public void setVideos(List<SongDto> videos) {
        this.videos = videos;
    }

}
