package app.video.listeners;

/**
 * Holds the flag and message strings. The annotations give the serialized name of each field.
 */
public class StatusResponse {

    @e.k.e.a.c_2("flag")
    public String flag;
    @e.k.e.a.c_2("message")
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
