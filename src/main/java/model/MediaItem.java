/*
 * Describes a media entry by name and path, with enabled, selected and priority settings, and
 * carries it across Android Parcels. Identity rests on the path alone: equals and hashCode compare
 * paths, so two items with different names but the same path are equal. The with* setters change
 * this object and return it, so calls can be chained during setup.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MediaItem implements Parcelable {

    public String name;
    public String path;

    public boolean enabled = false;
    public boolean selected;

    /**
     * -1 stays as the priority when the no-arg constructor is used and none is set.
     */
    public int priority = -1;

    public MediaItem() {
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaItem)) return false;
        // TextUtils.equals treats two null paths as equal.
        return TextUtils.equals(getPath(), ((MediaItem) o).getPath());
    }

    @Override
    public int hashCode() {
        return getPath() == null ? 0 : getPath().hashCode();
    }

    public String getTitle() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(priority);
    }

    public MediaItem withPath(String path) {
        this.path = path;
        return this;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MediaItem withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public MediaItem withName(String name) {
        this.name = name;
        return this;
    }

    public MediaItem(String name, String path, Boolean enable, int priority) {
        this.name = name;
        this.path = path;
        // Unboxing a null enable throws NullPointerException.
        this.enabled = enable;
        this.priority = priority;
    }

    public MediaItem withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public MediaItem(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.enabled = in.readByte() != 0;
        this.priority = in.readInt();
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
