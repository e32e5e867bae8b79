/*
 * Bitmap source factory that also holds a copy of the item keys, whose count drives GridLayouter's
 * range splitting, and applies the given decoder at construction.
 */
package image.layout;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import image.cache.BitmapDecoder;
import image.cache.BitmapSourceFactory;

/**
 * @description 图片网格布局工厂
 * 同时实现{@link LayoutItem}接口
 */
public class ImageGridFactory extends BitmapSourceFactory implements LayoutItem {

    public ItemListener listener;
    public List<String> items;

    public ImageGridFactory(Context context, int cacheSize, List<String> items, int step, BitmapDecoder decoder) {
        super(context, cacheSize);
        this.items = new ArrayList<>();
        // Because the list is copied, later changes to the caller's list do not change the item
        // count.
        this.items.addAll(items);
        setDecoder(decoder);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }
}
