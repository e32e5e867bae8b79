/*
 * Adapts the bitmap callback to canvas drawing: one reusable Canvas is bound to the incoming
 * bitmap, subclasses draw through it with the bitmap's size, then the canvas is unbound. Because
 * the canvas is shared, render is not meant to run on two bitmaps at once.
 */
package app.draw.bitmap.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import app.draw.bitmap.BitmapConsumer;

public abstract class BaseRenderer implements BitmapConsumer
{
	public Canvas canvas;

	public BaseRenderer()
	{
		canvas = new Canvas();
	}

	@Override
	public void render( Bitmap bitmap, int currFrames )
	{
		if( bitmap == null )
			Log.e( "C4770b", "Bitmap null in mo3667a " );
		canvas.setBitmap( bitmap );
		draw( canvas, currFrames, bitmap.getWidth(), bitmap.getHeight() );
		// Unbinding keeps the reused canvas from holding on to the bitmap between frames.
		canvas.setBitmap( null );
	}

	public abstract void draw( Canvas canvas, int currFrames, int bitmapWidth,
		int bitmapHeight );
}
