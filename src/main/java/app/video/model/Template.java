/*
 * Gson model of one template with an id, name, thumb, gif and status. Each field is bound to its
 * JSON key by @SerializedName and marked @Expose, so a Gson built to exclude unannotated fields
 * still keeps it.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Template implements Serializable {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("thumb")
    public String thumb;
    @Expose
    @SerializedName("gif")
    public String gif;
    @Expose
    @SerializedName("status")
    public Integer status;

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getGif() {
        return gif;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
