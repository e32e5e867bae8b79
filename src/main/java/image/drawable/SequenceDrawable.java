/*
 * Plays time-ranged effects over one frame source, with clip as the fallback when no effect draws.
 * addEffect gives each effect the current root, so setRoot must come first. splitOverlaps cuts
 * earlier effects around later ones. advance lets the newest visible effect draw and reports the
 * end when nothing is visible.
 */
package image.drawable;

import android.graphics.Bitmap;

import app.video.effect.Effect;
import app.video.effect.FrameProvider;
import app.video.effect.PlainFrameEffect;

import java.util.ArrayList;
import java.util.List;

public class SequenceDrawable extends DrawableBase {

    public List<Effect> effects = new ArrayList<Effect>();
    public PlainFrameEffect clip = new PlainFrameEffect();
    public FrameProvider root;

    public void addEffect(Effect effect) {
        effect.setLayer(root);
        effects.add(effect);
    }

    /**
     * Completes every effect and the clip, releases root, then empties the list, so root must be
     * set before this runs.
     */
    @Override
    public void onFinish() {
        for (Completable effect : effects) {
            effect.complete();
        }
        clip.complete();
        root.release();
        effects.clear();
        super.onFinish();
    }

    public List<Effect> getEffects() {
        return effects;
    }

    public void splitEffects() {
        splitOverlaps(effects);
    }

    // splits each effect around the later effects that overlap it
    public static void splitOverlaps(List<Effect> effects) {
        List<Effect> splits = new ArrayList<Effect>();
        for (int i = 0; i < effects.size(); i++) {
            Effect left = effects.get(i);
            int k = i + 1;
            for (int j = i + 1; j < effects.size(); j++) {
                Effect right = effects.get(j);
                // Together with the next check, this catches any later effect that starts before
                // left ends and ends after left starts, or starts at or after left's start.
                if (right.getEnd() > left.getStart() || right.getStart() >= left.getStart()) {
                    if (right.getStart() < left.getEnd()) {
                        splits.clear();
                        // split trims left in place, and splits then holds left alone, left plus a
                        // copied right piece, or nothing when right covers all of left. Removing
                        // left and decreasing i makes the outer loop re-read the effect that slid
                        // into slot i.
                        left.split(splits, right.getStart(), right.getEnd());
                        if (splits.size() == 0) {
                            effects.remove(i);
                            i--;
                            break;
                        }
                        if (splits.size() != 1) {
                            // Example: left 0–1000 and right 300–500 give left 0–300 and a copy
                            // 500–1000 inserted at i+1. Right shifts one slot, so j is bumped to
                            // stay past it, and the copy is later checked as a left itself.
                            effects.add(k, splits.get(1));
                            j++;
                        }
                    }
                }
            }
        }
    }

    public void setRoot(FrameProvider root) {
        this.root = root;
        this.clip.setLayer(root);
    }

    @Override
    public boolean advance(int ms, int duration) {
        boolean end = true;
        Bitmap bitmap = getBitmap();
        for (int i = effects.size() - 1; i >= 0; i--) {
            Effect effect = effects.get(i);
            if (effect.isVisibleAt(bitmap, ms, duration)) {
                return false;
            }
        }
        if (clip.isVisibleAt(bitmap, ms, duration)) {
            return false;
        }
        return end;
    }

    @Override
    public void applyProgress(float progress) {

    }
}
