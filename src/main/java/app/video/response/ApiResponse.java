/*
 * Gson envelope with a flag, a text message and a data object; the item list sits one level
 * deeper, at data.data through VideoList.
 */
package app.video.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("flag")
    public Boolean flag;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public VideoList data;

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public VideoList getData() {
        return data;
    }

    public void setData(VideoList data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
