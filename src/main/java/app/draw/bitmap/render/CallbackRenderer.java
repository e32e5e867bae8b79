/*
 * Gets the bitmap to fit from a FrameProvider, asking for a frame sized to the bounds; the frame
 * number and canvas size are ignored. A provider and bounds must be set before the first draw.
 */
package app.draw.bitmap.render;

import android.graphics.Bitmap;

import app.render.FrameProvider;

/**
 * 通过回调获取要绘制的位图
 */
public class CallbackRenderer extends FitBitmapRenderer
{
	public FrameProvider provider;

	public CallbackRenderer setProvider( FrameProvider provider )
	{
		this.provider = provider;
		return this;
	}

	@Override
	public Bitmap loadBitmap( int currFrames, int canvasWidth, int canvasHeight )
	{
		return provider.getFrame( bounds.width(), bounds.height() );
	}
}
