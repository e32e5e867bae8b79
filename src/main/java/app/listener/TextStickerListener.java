package app.listener;

import android.graphics.Typeface;

/**
 * Receives the font or sticker picked in the font and sticker lists.
 */
public interface TextStickerListener {
    void onFontSelected(Typeface typeface);

    void onStickerSelected(int resId);
}
