/*
 * Splits the item list of an ImageGridFactory into index ranges, has the configured source
 * providers build drawables for each range, and adds those drawables to an effect chain. Leading
 * providers cover 0 to min(maxSize, size). When there are more items than maxSize, middle
 * providers tile the span in windows of step items that overlap by one, and trailing providers
 * cover the end. Each grid view created gets this layouter's model as its marker and the chain's
 * bitmap.
 */
package image.layout;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.render.EffectChain;
import image.drawable.DrawableBase;
import image.source.api.SourceProvider;
import image.source.model.BitmapSource;
import image.source.model.Marker;
import image.source.model.ModelSource;

/**
 * @description 网格布局器
 */

public class GridLayouter implements Marker, LayoutGrid {

    public LayoutConfig config;

    public void layout(EffectChain effectChain, ImageGridFactory source) {
        ModelSource model = new ModelSource(this);
        int size = source.getItemCount();

        // A list with fewer than minSize items is rejected outright.
        if (size < config.getMinSize()) throw new IllegalArgumentException();


        // For example, with maxSize 5 and size 12 the leading range is (0,5).
        int maxSize = ((config.getMaxSize() > size) ? size : config.getMaxSize());
        // Add the leading items
        effectChain.addEffects(
                createItems(model,effectChain.getBitmap(), config.getLeadingItems(), source, 0, maxSize));

        // Add the stripe sections to fill the space
        if (config.getMaxSize() < size) {
            boolean linearInterval = config.getOffset() == 0;
            // An offset of 0 counts as 1 here, so the trailing range keeps the last item.
            int trailingEnd = size - (linearInterval ? 1 : config.getOffset());
            // The trailing start never falls before the last leading item; for size 12, offset 3
            // and maxSize 5 it is 9.
            int start = ((trailingEnd < maxSize - 1) ? maxSize - 1
                    : trailingEnd);
            if (size <= config.getMinSize()) {
                effectChain.addEffects(
                        createItems(model,effectChain.getBitmap(), config.getTrailingItems(), source, start, size));
            } else {
                // Each middle range starts one before the previous range's end, so neighbouring
                // ranges share an item. For size 12, maxSize 5, step 3 and offset 3 the ranges are
                // (4,7), (6,9), (8,11) and (10,12); next then stays at 12 and position becomes 11,
                // so the loop ends.
                int position = ((maxSize != 0) ? maxSize - 1 : 0), next = position + config.getStep();
                next = (linearInterval ? ((next > start + 1) ? start + 1 : next):(next > size ? size : next));
                do {
                    effectChain.addEffects(
                            createItems(model,effectChain.getBitmap(),
                                    config.getMiddleItems(), source, position, next));
                    position = next - 1;
                    next = position + config.getStep();
                    next = (linearInterval ? ((next > start + 1) ? start + 1 : next)
                            : (next > size ? size : next));
                } while (position < next - 1);

                effectChain.addEffects(
                        createItems(model, effectChain.getBitmap(), config.getTrailingItems(), source, start, size));
            }
        }
    }


    /**
     * All providers for a range share a single LayoutRequest; a provider that throws is skipped
     * after its stack trace is printed, so the returned list can be shorter than the provider
     * list.
     */
    private List<DrawableBase> createItems(Marker marker, Bitmap effect, List<SourceProvider> sourceProviders, ImageGridFactory source, int start, int end) {
        List<DrawableBase> drawableBases = new ArrayList<>();
        LayoutRequest request = new LayoutRequest( source, start, end);
        for (SourceProvider src : sourceProviders) {
            try {
                DrawableBase item = src.createDrawable(request);
                if (item instanceof GridLayoutView) {
                    GridLayoutView view = (GridLayoutView) item;
                    BitmapSource bitmapSource = view.getGrid();
                    // Only GridLayoutView items receive the marker and bitmap; other drawables are
                    // added unchanged.
                    bitmapSource.setMarker(marker);
                    bitmapSource.setBitmap(effect);
                }
                drawableBases.add(item);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return drawableBases;
    }

}
