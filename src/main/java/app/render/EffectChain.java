/*
 * Plays a list of drawables back to back as one FrameSink, treating each one's duration as the
 * next span of a shared timeline. seek adds up the durations to find the effect whose span holds
 * the requested time, advances that effect by the offset within its span, and resets the
 * previously active effect when the span changes. addEffect gives each effect the recorder's
 * bitmap, so setRecorder must be called first.
 */
package app.render;

import android.graphics.Bitmap;

import image.drawable.DrawableBase;
import image.listener.Listener;

import java.util.ArrayList;
import java.util.List;

public class EffectChain implements FrameSink {
    public ArrayList<DrawableBase> effects = new ArrayList<>();
    /**
     * The effect that the last successful seek advanced. seek resets it when moving to another
     * span or past the end.
     */
    public DrawableBase currentEffect;
    public FrameRecorder recorder;
    public boolean needsReset = true;
    public int elapsed;
    public int lastIndex;
    public List<Listener> endListeners = new ArrayList<>();

    public void setRecorder(FrameRecorder recorder) {
        this.recorder = recorder;
    }

    public void removeEffect(DrawableBase effect) {
        effects.remove(effect);
    }

    @Override
    public void reset() {
        elapsed = 0;
        lastIndex = 0;
        needsReset = true;
    }

    public void clearEffects() {
        effects.clear();
    }

    public Bitmap getBitmap() {
        return recorder.getBitmap();
    }

    public void addEffect(DrawableBase effect) {
        effect.setBitmap(recorder.getBitmap());
        effects.add(effect);
    }

    @Override
    public int getDuration() {
        // Sum of all spans. For example, effects of 1000 and 500 ms give 1500.
        int duration = 0;
        for(DrawableBase base : effects) {
            duration += base.getDuration();
        }
        return duration;
    }

    public void addEffects(List<DrawableBase> effects) {
        for(DrawableBase base : effects) {
            addEffect(base);
        }
    }

    public void onSeeked(int frameTimeMs) {

    }

    @Override
    public void release() {
        for(DrawableBase effect : effects) {
            effect.onFinish();
        }

        for(Listener l : endListeners) {
            l.onDone();
        }
        clearEffects();
    }

    @Override
    public boolean seek(int frameTimeMs, int frameIntervalMs) {
        // Example with spans of 1000 and 500 ms and a time of 1200. The first total is 1000, which
        // is not above 1200, so start becomes 1000. The second total is 1500, so that effect
        // advances by 200 and false is returned.
        int start = 0;
        for(DrawableBase effect : effects) {
            int total = effect.getDuration() + start;
            if(frameTimeMs < total) {
                if(currentEffect != null && currentEffect != effect) {
                    currentEffect.reset();
                }
                effect.advance(frameTimeMs - start, frameIntervalMs);
                currentEffect = effect;
                onSeeked(frameTimeMs);
                return false;
            }
            start = total;
        }

        // The time is at or past the total: the active effect is reset and cleared, and true
        // reports the end.
        if(currentEffect != null) {
            currentEffect.reset();
            currentEffect = null;
        }
        return true;
    }
}
