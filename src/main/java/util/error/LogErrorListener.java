package util.error;

import android.util.Log;

/**
 * The app's error listener: reported errors and warnings go to the log.
 */
public class LogErrorListener implements ErrorListener
{
    public void onError(Exception exception)
    {
        Log.e("ErrorReporter", "error", exception);
    }

    public void onWarning(Exception exception)
    {
        Log.w("ErrorReporter", "warning", exception);
    }
}
