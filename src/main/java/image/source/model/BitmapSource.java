/*
 * Holds a Marker and a bitmap set from outside, while subclasses decide isReadyAt for a given int.
 */
package image.source.model;

import android.graphics.Bitmap;

public abstract class BitmapSource {

    public Marker marker;

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public Bitmap bitmap;

    public void setBitmap(Bitmap srcBitmap) {
        this.bitmap = srcBitmap;
    }

    public abstract boolean isReadyAt(int readable);
}
