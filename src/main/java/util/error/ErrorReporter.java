/*
 * Static hub that forwards reported exceptions to one shared listener; setListener must run before
 * any report call.
 */
package util.error;

public class ErrorReporter
{
    public static ErrorListener listener;

    public ErrorReporter()
    {
    }

    public static void reportError(Exception e)
    {
        listener.onError(e);
    }

    public static void reportWarning(Exception e)
    {
        listener.onWarning(e);
    }

    public static void setListener(ErrorListener l)
    {
        listener = l;
    }
}
