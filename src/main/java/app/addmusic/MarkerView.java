/*
 * Turns drags on a marker image into whole-pixel move reports for a listener; touch-down takes
 * focus and records the raw screen X that each later move measures from.
 */
package app.addmusic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A start or end marker over the waveform; dragging it reports the move to its listener.
 */
public class MarkerView extends ImageView {

    public interface MarkerListener {
        void onMarkerMoved(MarkerView marker, int pixels);
    }

    public MarkerListener listener;
    public float lastX;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            lastX = event.getRawX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && listener != null) {
            int moved = (int) (event.getRawX() - lastX);
            if (moved != 0) {
                // Advancing by the truncated amount rather than jumping to the raw X keeps the
                // leftover fraction for the next move; e.g. a 2.7 px drag reports 2 and keeps 0.7.
                lastX += moved;
                listener.onMarkerMoved(this, moved);
            }
        }
        return true;
    }
}
