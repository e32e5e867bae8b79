package app.music.api;

import e.k.e.a.c_2;

import java.util.List;

/**
 * Mirrors the top-level response: a boolean "message" and the "video" list. videos starts null,
 * not empty.
 */
public class SongListResponse {

    @e.k.e.a.a_2
    @c_2("message")
    public Boolean message;
    @e.k.e.a.a_2
    @c_2("video")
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
