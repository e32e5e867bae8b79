/*
 * Holds a named label with a value and a flagged mark. Equality and hashing use only the name, so
 * labels with the same name but different values or flags count as equal in sets and maps.
 */
package model;

public class Label {

    public String name;

    public String value;

    public boolean flagged = false;

    public Label(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public boolean equals(Object o) {
        // The exact class check means a subclass instance never equals a Label.
        if (o == null || !Label.class.equals(o.getClass())) {
            return false;
        }

        Label other = (Label) o;
        if (name != null || other.name != null) {
            if (name == null || !name.equals(other.name)) {
                return false;
            }
        }

        return true;

    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
