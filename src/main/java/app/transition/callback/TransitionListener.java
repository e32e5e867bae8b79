/*
 * Callback that receives the list of loaded transition media items.
 */
package app.transition.callback;

import model.MediaItem;

import java.util.List;

public interface TransitionListener {

    void onTransitionsLoaded(List<MediaItem> transitions);
}
