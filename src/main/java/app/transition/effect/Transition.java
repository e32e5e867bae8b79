/*
 * Base for transition effects, which build a drawable from two frames and split one duration into
 * an in part and an out part.
 */
package app.transition.effect;

import app.render.FrameProvider;

import image.drawable.DrawableBase;

public abstract class Transition {

    public boolean selected;
    /**
     * Stays -1 until set, which makes both parts come out as 0.
     */
    public int duration = -1;

    public abstract DrawableBase createEffect(FrameProvider from, FrameProvider to);
    public abstract int getNameRes();
    public abstract int getIconRes();

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Above 5000 the in part is capped at 5000 and the out part takes the rest (8000 gives 5000
     * and 3000); otherwise 3000 gives 1980 and 990.
     */
    public int getInDuration() {
        return duration > 5000 ? 5000 : (int)(duration * 0.66);
    }

    public int getOutDuration() {
        return duration > 5000 ? duration - 5000 : (int)(duration * 0.33);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
