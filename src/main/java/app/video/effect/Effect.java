package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import image.drawable.Completable;

import java.util.List;

public abstract class Effect implements Completable {

    public FrameProvider layer;

    public int start;
    public int end;
    public Canvas canvas = new Canvas();
    public Paint paint = new Paint();

    public Effect() {
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        // With no end set, the effect stays active from start onwards.
        this.end = Integer.MAX_VALUE;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public void setLayer(FrameProvider layer) {
        this.layer = layer;
    }

    public int getStart() {
        return start;
    }

    /**
     * @param dest   accept splitted pieces
     * @param start  splitter head time
     * @param finish splitter tail time
     * @return dest with the remaining pieces of this effect
     */
    public List<Effect> split(List<Effect> dest, int start, int finish) {
        // Keeps the parts of [start, end) outside the cut; if the cut covers it all, nothing is
        // added and dest stays as given.
        if (start > this.start || finish < this.end) {
            if (start > this.start && finish < this.end) {
                Effect right, left;
                // Saved before setEnd so the tail piece keeps the original end.
                int end = this.end;
                this.setEnd(start);
                left = this;
                right = left.copyRange(finish, end);
                dest.add(left);
                dest.add(right);
            } else {
                if (finish < this.end) {
                    // Cut covers the head: this now begins where the cut ends.
                    this.setStart(finish);
                    dest.add(this);
                } else if (start > this.start) {
                    // Cut covers the tail: this now ends where the cut begins.
                    this.setEnd(start);
                    dest.add(this);
                }
            }
        }
        return dest;
    }

    public boolean isVisibleAt(Bitmap bitmap, int ms, int duration) {
        // Half-open range: visible at start, not at end.
        return ms >= start && ms < end;
    }

    /**
     * @param start as the new effect's start
     * @param end   as the new effect's end
     * @return newly copied effect with the start and end, other elements remains
     */
    public Effect copyRange(int start, int end) {
        Effect effect = null;
        try {
            // Needs a public no-arg constructor, or this throws; the copy keeps only range and
            // layer, all other fields start at their defaults.
            effect = getClass().newInstance();
            effect.setStart(start);
            effect.setEnd(end);
            effect.setLayer(layer);

        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        return effect;
    }

    @Override
    public void complete() {

    }
}
