/*
 * Maps integer ids 0 to 8 to transition instances, and each call creates a fresh object.
 */
package app.transition.effect;

import java.util.ArrayList;
import java.util.List;

public class TransitionFactory {

    /**
     * Returns a new list of nine fresh transitions in id order, so DynamicTransition's direction
     * counter starts at 0 in each list.
     */
    public static List<Transition> getAll() {
        List<Transition> list = new ArrayList<>();
        list.add(TransitionFactory.create(0));
        list.add(TransitionFactory.create(1));
        list.add(TransitionFactory.create(2));
        list.add(TransitionFactory.create(3));
        list.add(TransitionFactory.create(4));
        list.add(TransitionFactory.create(5));
        list.add(TransitionFactory.create(6));
        list.add(TransitionFactory.create(7));
        list.add(TransitionFactory.create(8));

        return list;
    }

    public static Transition getRandom() {
        // x is uniform over 0 to 5, so only Swipe, CircleIn, Dynamic, Fence, Slide and XFade can
        // be returned, never ids 6 to 8.
        int x = (int)(Math.random() * 6);
        return TransitionFactory.create(x);
    }

    public static Transition create(int transitionId) {
        switch (transitionId) {
            case 0: return new SwipeTransition();
            case 1: return new CircleInTransition();
            case 2: return new DynamicTransition();
            case 3: return new FenceTransition();
            case 4: return new SlideTransition();
            case 5: return new XFadeTransition();
            case 6: return new ShuffleTransition();
            case 7: return new ElasticTransition();
            case 8: return new CircleOutTransition();
        }
        // Ids outside 0 to 8 give null.
        return null;
    }
}
