/*
 * Gson model for a category API reply, with the "video" array parsed into CategoryItem objects.
 * message is a Boolean, so a reply without that key leaves it null rather than false.
 */
package app.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {
    @Expose
    @SerializedName("message")
    public Boolean message;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("video")
    public List<CategoryItem> videos = null;

    @Expose
    @SerializedName("link")
    public String link;

    public void setMessage(Boolean message) {
        this.message = message;
    }

    public Boolean getMessage() {
        return message;
    }
    public String getMsg() {
        return msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
    public List<CategoryItem> getVideos() {
        return videos;
    }

    public void setVideos(List<CategoryItem> videos) {
        this.videos = videos;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
