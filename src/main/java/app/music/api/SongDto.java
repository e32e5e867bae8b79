package app.music.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * DTO representing a single video/song entry returned by the API.
 *
 * <p>Field names map directly to the JSON keys from the server:
 * {@code id}, {@code name}, {@code lyrics}, {@code audio}, {@code audio_size}.
 */
public class SongDto {

    /**
     * Boxed types throughout, so every field stays null until set; callers must null-check before
     * unboxing id or audioSize.
     */
    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("lyrics")
    public String lyrics;

    /**
     * Stored exactly as given, with no format check in this class.
     */
    @Expose
    @SerializedName("audio")
    public String audio;

    /**
     * Audio size, returned as `audio_size`.
     */
    @Expose
    @SerializedName("audio_size")
    public Integer audioSize;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    /**
     * @return the audio value from the API.
     */
    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    /**
     * @return the audio size, may be null.
     */
    public Integer getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(Integer audioSize) {
        this.audioSize = audioSize;
    }
}
