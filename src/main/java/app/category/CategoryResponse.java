package app.category;

import java.util.List;

/**
 * Response body for the category request; each field is annotated with its response key.
 */
public class CategoryResponse {
    /**
     * Boxed Boolean, so it is null when not set rather than false.
     */
    @e.k.e.a.a_2
    @e.k.e.a.c_2("message")
    public Boolean message;
    @e.k.e.a.a_2
    @e.k.e.a.c_2("msg")
    public String msg;
    @e.k.e.a.a_2
    @e.k.e.a.c_2("title")
    public String title;
    @e.k.e.a.a_2
    @e.k.e.a.c_2("status")
    public String status;
    /**
     * Starts as null, not empty; callers must check before iterating. The key is "video" although
     * the field is plural.
     */
    @e.k.e.a.a_2
    @e.k.e.a.c_2("video")
    public List<CategoryItem> videos = null;

    @e.k.e.a.a_2
    @e.k.e.a.c_2("link")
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
