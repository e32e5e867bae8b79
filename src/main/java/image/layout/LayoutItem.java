package image.layout;

/**
 * @description 布局项
 */

public interface LayoutItem {
}
