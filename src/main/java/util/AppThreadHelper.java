/*
 * Lazily creates one ThreadHelper bound to the application context and keeps it, so the static
 * ThreadHelper methods reach it through getSingleton.
 */
package util;

import android.content.Context;

import app.video.listeners.common.scope.state.holder.ScopedState;

final public class AppThreadHelper extends ThreadHelper {
    public static AppThreadHelper instance;
    public Context appContext;

    public AppThreadHelper(Context context) {
        this.appContext = context;
    }

    private void init() {
    }

    public static AppThreadHelper getSingleton(Context context) {
        if (instance == null) {
            // Clear the current state while the instance is created, then restore it
            ScopedState previous = ScopedState.swap(null);
            // Construction runs the ThreadHelper constructor, which starts the background thread
            // and binds mainHandler to the calling thread's looper.
            instance = new AppThreadHelper(context.getApplicationContext());
            instance.init();
            ScopedState.swap(previous);
        }
        return instance;
    }
}
