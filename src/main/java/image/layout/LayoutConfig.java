package image.layout;

import java.util.List;

import image.source.api.SourceProvider;

/**
 * @description 网格布局配置
 */
public class LayoutConfig {

    public List<SourceProvider> middleItems;
    public List<SourceProvider> leadingItems;
    public List<SourceProvider> trailingItems;
    /**
     * GridLayouter rejects item lists smaller than minSize. maxSize caps the leading range, and
     * step is the stride of the middle ranges.
     */
    public int minSize;
    public int maxSize;
    public int step;
    /**
     * The trailing range starts at size minus offset, or at the last item when offset is 0. With
     * offset 0, middle ranges are capped at that start plus one; otherwise they are capped at size.
     */
    public int offset;

    public List<SourceProvider> getLeadingItems() {
        return leadingItems;
    }

    public List<SourceProvider> getMiddleItems() {
        return middleItems;
    }

    public List<SourceProvider> getTrailingItems() {
        return trailingItems;
    }

    public int getStep() {
        return step;
    }

    public int getOffset() {
        return offset;
    }

    public int getMinSize() {
        return this.minSize;
    }

    public int getMaxSize() {
        return this.maxSize;
    }
}
