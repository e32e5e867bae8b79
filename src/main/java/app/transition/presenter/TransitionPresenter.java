/*
 * Connects a TransitionLoader to a TransitionListener. The constructor creates the loader and
 * registers itself, start refreshes the loader and stop releases it. Items reach the listener only
 * when onCleared fires, posted through a Handler.
 */
package app.transition.presenter;

import android.content.Context;
import android.os.Handler;

import app.transition.callback.TransitionListener;
import app.transition.loader.TransitionLoader;

import videos.loader.base.AbstractLoader;

public class TransitionPresenter implements AbstractLoader.LoaderListener {

    public TransitionLoader loader;
    public TransitionListener listener;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * presenter and DeliverTask runs there; constructing on a thread without a Looper throws.
     */
    public Handler handler = new Handler();

    public TransitionPresenter(Context context, TransitionListener listener) {
        this.listener = listener;
        loader = new TransitionLoader(context);
        loader.addListener(this);
    }

    public void start() {
        loader.refresh();
    }

    public void stop() {
        loader.release();
    }

    @Override
    public void onStarted(AbstractLoader loader) {

    }

    @Override
    public void onCleared(AbstractLoader loader) {
        handler.post(new DeliverTask(this));
    }

    @Override
    public void onLoaded(AbstractLoader loader) {

    }

    class DeliverTask implements Runnable {
        public TransitionPresenter presenter;
        public DeliverTask(TransitionPresenter presenter) {
            this.presenter = presenter;
        }
        @Override
        public void run() {
            // Reads the loader's items when the task runs, not at the moment onCleared fired.
            getListener(presenter).onTransitionsLoaded(getLoader(presenter).getItems());
        }
    }

    public static TransitionLoader getLoader(TransitionPresenter instance) {
        return instance.loader;
    }

    public static TransitionListener getListener(TransitionPresenter instance) {
        return instance.listener;
    }

}
