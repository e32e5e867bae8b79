/*
 * Returns a new one-element list whose item uses the shuffle drawable resource id as its id, with
 * the name Custom and the type Custom.
 */
package app.transition.model;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;
import java.util.List;

public class TransitionItemProvider {

    public static List<TransitionItem> getTransitionItems() {
        List<TransitionItem> list = new ArrayList<>();
        list.add(new TransitionItem(R.drawable.photo_edit_video_transition_shuffle, "Custom", TransitionItem.TransitionType.Custom));
        return list;
    }
}
