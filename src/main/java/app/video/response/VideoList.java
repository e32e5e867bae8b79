/*
 * Gson wrapper that holds the VideoItem list under the JSON key data; items stays null when that
 * key is absent.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoList {
    @Expose
    @SerializedName("data")
    public List<VideoItem> items = null;

    public List<VideoItem> getItems() {
        return items;
    }

    public void setItems(List<VideoItem> data) {
        this.items = data;
    }
}
