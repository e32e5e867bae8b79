package app.draw.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.render.FrameProvider;
import image.drawable.BitmapDrawable;

/**
 * Shows the bitmap through a fence of equal slats whose width changes from one factor to
 * another; each slat narrows (or widens) towards the side given.
 */
public class FenceLayer extends BitmapDrawable
{
	public enum Side { ToLeft, ToTop, ToRight, ToBottom }

	public interface Callback
	{
	}

	public Paint paint = new Paint();
	public int count;
	public float startFactor = 1;
	public float endFactor = 0;
	public Side side = Side.ToLeft;
	public Callback listener;
	public Rect rect = new Rect();

	public FenceLayer( FrameProvider parent, int count )
	{
		super( parent );
		this.count = count;
		paint.setFilterBitmap( true );
	}

	public FenceLayer setListener( Callback listener )
	{
		this.listener = listener;
		return this;
	}

	/**
	 * Factors are the shown part of each slat: 1 shows the whole bitmap, 0 none of it.
	 */
	public FenceLayer setFactors( float startFactor, float endFactor )
	{
		this.startFactor = startFactor;
		this.endFactor = endFactor;
		return this;
	}

	public FenceLayer setDirection( Side side )
	{
		this.side = side;
		return this;
	}

	@Override
	public void drawFrame( Canvas canvas, float timeRate )
	{
		Bitmap bitmap = loadBitmap();
		if( bitmap == null )
			return;
		float factor = startFactor + (endFactor - startFactor) * timeRate;
		boolean vertical = side == Side.ToLeft || side == Side.ToRight;
		int size = vertical ? getWidth() : getHeight();
		for( int i = 0; i < count; i++ )
		{
			int start = size * i / count;
			int end = size * (i + 1) / count;
			int shown = Math.round( (end - start) * factor );
			// ToLeft and ToTop keep the slat's first edge, the others its last edge.
			if( side == Side.ToLeft || side == Side.ToTop )
				end = start + shown;
			else
				start = end - shown;
			if( vertical )
				rect.set( start, 0, end, getHeight() );
			else
				rect.set( 0, start, getWidth(), end );
			canvas.drawBitmap( bitmap, rect, rect, paint );
		}
	}
}
