/*
 * Owns a started background HandlerThread with its handler, plus a handler on the constructing
 * thread. Static helpers post to either one through the single instance obtained from
 * AppThreadHelper.
 */
package util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.brivodor.progressrcvr.MyApplication;

public class ThreadHelper {
    public Looper backgroundLooper;
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    public Handler mainHandler;

    public ThreadHelper() {
        this.backgroundThread = new HandlerThread("BackgroundThreadHelper");
        // The no-arg Handler binds to the current thread's looper, so the first caller of
        // getInstance decides which thread post() targets; a thread without a looper makes this
        // throw.
        this.mainHandler = new Handler();
        this.backgroundThread.start();
        this.backgroundLooper = this.backgroundThread.getLooper();
        this.backgroundHandler = new Handler(this.backgroundLooper);
    }

    public static void post(Runnable runnable) {
        getInstance().mainHandler.post(runnable);
    }

    public static void postBackground(Runnable runnable) {
        getInstance().backgroundHandler.post(runnable);
    }

    static public Handler getMainHandler() {
        return getInstance().mainHandler;
    }

    static public ThreadHelper getInstance() {
        return AppThreadHelper.getSingleton(MyApplication.getAppInstance());
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
