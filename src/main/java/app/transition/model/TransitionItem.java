/*
 * Holds one selectable transition entry: an id, a name and a type that is Custom or Template, plus
 * a selection flag that starts false and is the only value with a setter.
 */
package app.transition.model;

public class TransitionItem {

    public enum TransitionType {
        Custom, Template
    };

    public int id;
    public String name;
    public boolean selected = false;
    public TransitionType type;

    public TransitionItem(int id, String name, TransitionType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public boolean isSelected() {
        return selected;
    }

    public TransitionType getType() {
        return type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
