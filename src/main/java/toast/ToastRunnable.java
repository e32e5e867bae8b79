/*
 * Shows its stored message as a short toast using the application context when run; ToastUtil
 * posts it to the main handler.
 */
package toast;

import android.widget.Toast;

import com.brivodor.progressrcvr.MyApplication;

final public class ToastRunnable implements Runnable {
    public final String message;

    public ToastRunnable(final String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
