/*
 * Gson model of a status reply with string "flag" and "message" fields; SerializedName keeps the
 * JSON keys fixed if the fields are renamed.
 */
package app.video.listeners;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("flag")
    public String flag;
    @SerializedName("message")
    public String message;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
