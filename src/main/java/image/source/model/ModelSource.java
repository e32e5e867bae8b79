/*
 * A Marker bound to its owning LayoutGrid, with nested state whose index starts at -1.
 */
package image.source.model;

import image.layout.LayoutGrid;

public class ModelSource implements Marker {

    static class State {
        public int index = -1;

        public State() {
        }
    }

    public State state = new State();

    public LayoutGrid owner;

    public ModelSource(LayoutGrid owner) {
        this.owner = owner;
    }
}
