// Stand-in for the ColorPickerSeekBar library: a SeekBar whose position picks a colour along the
// hue circle (white at the start, black at the end) and reports it to its listener.
package com.ak.android.widget.colorpickerseekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private OnColorSeekBarChangeListener listener;

    public interface OnColorSeekBarChangeListener {
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(256 * 7 - 1);
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnColorSeekbarChangeListener(OnColorSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** The colour at a position: white, then the hue circle from red, then black. */
    public int colorAt(int progress) {
        if (progress == 0) {
            return Color.WHITE;
        }
        if (progress >= getMax()) {
            return Color.BLACK;
        }
        return Color.HSVToColor(new float[]{360f * progress / getMax(), 1f, 1f});
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onColorChanged(seekBar, colorAt(progress), fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
