package app.video.listeners;

import app.video.model.MediaOption;

/**
 * A tap on a store item asks the user to watch an ad for it.
 */
public class StoreItemClickHandler implements StoreAdapter.OnStoreItemClickListener {
    public final StoreLoadCallback callback;

    public StoreItemClickHandler(StoreLoadCallback storeLoadCallback) {
        this.callback = storeLoadCallback;
    }

    @Override
    public void onItemSelected(MediaOption mediaOption, int position) {
        callback.activity.showWatchAdDialog(mediaOption);
    }
}
