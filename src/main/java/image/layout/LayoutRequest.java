/*
 * Carries the item factory and the start and end indices of the range handed to source providers.
 */
package image.layout;

/**
 * @description 布局请求
 */

public class LayoutRequest implements LayoutItem {


    public ImageGridFactory source;

    public int start;

    public int end;

    public LayoutRequest(ImageGridFactory source, int start, int end) {
        this.source = source;
        this.start = start;
        this.end = end;

    }

}
