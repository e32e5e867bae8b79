package image.layout;

import image.source.model.Marker;

/**
 * @description 标记接口
 */

public interface LayoutGrid extends Marker {
}
