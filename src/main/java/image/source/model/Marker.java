/*
 * An empty tag interface that BitmapSource holds and ModelSource implements.
 */
package image.source.model;

public interface Marker {
}
