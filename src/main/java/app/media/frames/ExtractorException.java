/*
 * Unchecked exception that carries a numeric code and puts it in the message, alone or after the
 * given text: "decode failed" with -28 gives "decode failed -28".
 */
package app.media.frames;

public class ExtractorException extends RuntimeException {
    public static final int DEFAULT_CODE = -28;
    public int code;

    public ExtractorException(int code) {
        super(String.valueOf(code));
        this.code = code;
    }

    public ExtractorException(String msg, int code) {
        super(msg + " " + code);
        this.code = code;
    }
}
