/*
 * Provides the drawing for renderers whose bitmap comes from loadBitmap. draw moves to the bounds'
 * top-left corner, rotates about the centre of the bounds, then places the bitmap, and the canvas
 * state is restored afterwards. setBounds must be called before drawing, since the bounds size
 * drives the fit.
 */
package app.draw.bitmap.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

/**
 * 在给定的矩形中居中绘制位图，位图较小时按比例放大以适应矩形。
 */
public abstract class FitBitmapRenderer extends BaseRenderer
{
	public Paint paint = new Paint();
	public RectF dstRectF;
	/**
	 * Destination area in the target bitmap's coordinates; subclasses also use its size for the
	 * bitmaps they produce.
	 */
	public Rect bounds;
	public float rotation;

	public FitBitmapRenderer()
	{
		paint.setAntiAlias( true );
		paint.setFilterBitmap( true );
		dstRectF = new RectF();
	}

	/**
	 * 具体实现此方法确定要绘制的位图
	 */
	public abstract Bitmap loadBitmap( int currFrames, int canvasWidth, int canvasHeight );

	public FitBitmapRenderer setBounds( Rect bounds )
	{
		this.bounds = bounds;
		return this;
	}

	public FitBitmapRenderer setRotation( float rotation )
	{
		this.rotation = rotation;
		return this;
	}

	@Override
	public void draw( Canvas canvas, int currFrames, int w, int h )
	{
		Bitmap bitmap = null;
		try
		{
			// Any throwable from the source is caught so a failing frame is skipped instead of
			// ending the render pass.
			bitmap = loadBitmap( currFrames, w, h );
			if( bitmap == null )
				Log.e( "C4771a", "mo3668a() bitmap null " );
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
		if( bitmap == null )
			return;
		int saveCount = canvas.save();
		canvas.translate( bounds.left, bounds.top );
		final int canvasWidth = bounds.width();
		final int canvasHeight = bounds.height();
		// The pivot uses integer halves of the bounds size.
		canvas.rotate( rotation, canvasWidth / 2, canvasHeight / 2 );
		final float bitmapWidth = bitmap.getWidth();
		final float bitmapHeight = bitmap.getHeight();
		// Only a bitmap smaller in both dimensions by more than a pixel is scaled up. Otherwise it
		// is drawn at its own size, centred, and a larger bitmap reaches past the bounds because
		// no clip is set.
		if( bitmapWidth < canvasWidth - 1 && bitmapHeight < canvasHeight - 1 )
		{
			RectF dstRect = dstRectF;
			float left, right, top, bottom;
			float scaleX = canvasWidth / bitmapWidth;
			float scaleY = canvasHeight / bitmapHeight;
			// The smaller factor wins so the whole bitmap fits: in bounds 400x300, a 100x50 bitmap
			// gives scaleX 4 and scaleY 6, so the width fills 400, the height becomes 200, and it
			// spans top 50 to bottom 250.
			if( scaleX < scaleY )
			{
				left = 0;
				right = canvasWidth;
				float dstHeight = bitmapHeight * scaleX;
				top = (canvasHeight - dstHeight) / 2;
				bottom = top + dstHeight;
			}
			else
			{
				top = 0;
				bottom = canvasHeight;
				float dstWidth = bitmapWidth * scaleY;
				left = (canvasWidth - dstWidth) / 2;
				right = left + dstWidth;
			}
			dstRect.set( left, top, right, bottom );
			canvas.drawBitmap( bitmap, null, dstRect, paint );
		}
		else
		{
			canvas.drawBitmap( bitmap, (canvasWidth - bitmapWidth) / 2,
				(canvasHeight - bitmapHeight) / 2, paint );
		}
		canvas.restoreToCount( saveCount );
	}
}
