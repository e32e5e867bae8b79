package app.transition.loader;

import android.content.Context;

import app.transition.effect.Transition;
import app.transition.effect.TransitionFactory;

import model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the transition catalogue as media items: the name from the transition's string, the path
 * is its factory id, in id order.
 */
public class MediaQuery {
    public ArrayList<MediaItem> query(Context context) {
        ArrayList<MediaItem> items = new ArrayList<>();
        List<Transition> transitions = TransitionFactory.getAll();
        for (int id = 0; id < transitions.size(); id++) {
            String name = context.getString(transitions.get(id).getNameRes());
            items.add(new MediaItem(name, String.valueOf(id), true, id));
        }
        return items;
    }
}
