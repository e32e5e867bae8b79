package app.gallery.data;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;

/**
 * The drawable ids of the stickers offered by the sticker picker.
 */
public class StickerStore {
    public static ArrayList<Integer> stickers = new ArrayList<>();

    public static void loadStickers() {
        stickers.clear();
        stickers.add(R.drawable.sticker_1);
        stickers.add(R.drawable.sticker_2);
        stickers.add(R.drawable.sticker_3);
        stickers.add(R.drawable.sticker_4);
    }
}
