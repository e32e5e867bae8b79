/*
 * Contract for drawing into a shared bitmap at a frame index that FrameSequence makes relative to
 * each entry's start.
 */
package app.draw.bitmap;

import android.graphics.Bitmap;

public interface BitmapConsumer
{
	void render( Bitmap bitmap, int frameNth );
}
