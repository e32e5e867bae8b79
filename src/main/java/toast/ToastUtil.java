/*
 * Shows short toasts from any thread: directly when on the main thread, and elsewhere by posting a
 * ToastRunnable through ThreadHelper.
 */
package toast;

import android.widget.Toast;

import com.brivodor.progressrcvr.MyApplication;

import util.ThreadHelper;

public class ToastUtil {

    static public void showToast(int resourceStringId) {
        // Resolves the string resource through the application's resources, then takes the same
        // path as a text message.
        showToast(MyApplication.getAppContext().getResources().getString(resourceStringId));
    }

    static public void showOnUiThread(String message) {
        if (ThreadHelper.isMainThread()) {
            Toast toast = Toast.makeText(
                    MyApplication.getAppContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            ToastRunnable toastRunnable = new ToastRunnable(message);
            ThreadHelper.post(toastRunnable);
        }
    }

    static public void showToast(String message) {
        showOnUiThread(message);
    }
}
