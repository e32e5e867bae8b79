/*
 * Loads media items on a background thread. doLoad starts a LoadThread, which queries with the
 * stored context, deactivates the loader and then passes the result to onLoaded.
 */
package app.transition.loader;

import android.content.Context;

import model.MediaItem;

import videos.loader.base.AbstractLoader;

import java.util.ArrayList;
import java.util.List;

public class TransitionLoader extends AbstractLoader<MediaItem> {

    public Context context;
    public LoadThread loadThread;

    public TransitionLoader(Context context) {
        this.context = context;
    }

    @Override
    public void doLoad() {
        // The thread is created at most once per loader: while loadThread is set, further doLoad
        // calls start nothing.
        if (loadThread == null) {
            loadThread = new LoadThread(this);
            loadThread.start();
        }
    }


    class LoadThread extends Thread {

        public TransitionLoader loader;

        public LoadThread(TransitionLoader loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            ArrayList<MediaItem> list = null;
            try {
                MediaQuery query = new MediaQuery();
                list = query.query(getContext(loader));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Runs after the query whatever its outcome, and deactivates the loader before the
            // result is delivered.
            finishLoading(loader);
            deliverResult(loader, list);
        }
    }

    public static Context getContext(TransitionLoader instance) {
        return instance.context;
    }

    public static void finishLoading(TransitionLoader instance){
        instance.deactivate();
    }

    public static void deliverResult(TransitionLoader instance, List list){
        instance.onLoaded(list);
    }

}
