package app.draw.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.render.FrameProvider;
import image.drawable.BitmapDrawable;

/**
 * Slides the bitmap out of (or into) the frame. The offset factors are the part still inside:
 * 1 is the bitmap in place, 0 is the bitmap gone.
 */
public class SlideLayer extends BitmapDrawable
{
	/**
	 * Left and Top move the whole bitmap that way; CenterToLeft and CenterToTop split it at the
	 * centre and move the halves apart across or along.
	 */
	public enum Direction { Left, Top, CenterToLeft, CenterToTop }

	public Paint paint = new Paint();
	public Direction direction = Direction.Left;
	public float startOffset = 1;
	public float endOffset = 0;
	public Rect src = new Rect();
	public Rect dst = new Rect();

	public SlideLayer( FrameProvider parent )
	{
		super( parent );
		paint.setFilterBitmap( true );
	}

	public SlideLayer setDirection( Direction direction )
	{
		this.direction = direction;
		return this;
	}

	public SlideLayer setOffset( float startOffset, float endOffset )
	{
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		return this;
	}

	@Override
	public void drawFrame( Canvas canvas, float timeRate )
	{
		Bitmap bitmap = loadBitmap();
		if( bitmap == null )
			return;
		float gone = 1 - (startOffset + (endOffset - startOffset) * timeRate);
		int w = getWidth();
		int h = getHeight();
		switch( direction )
		{
			case Left:
				canvas.drawBitmap( bitmap, -w * gone, 0, paint );
				break;
			case Top:
				canvas.drawBitmap( bitmap, 0, -h * gone, paint );
				break;
			case CenterToLeft:
			{
				int dx = Math.round( w / 2 * gone );
				drawPart( canvas, bitmap, 0, 0, w / 2, h, -dx, 0 );
				drawPart( canvas, bitmap, w / 2, 0, w, h, dx, 0 );
				break;
			}
			case CenterToTop:
			{
				int dy = Math.round( h / 2 * gone );
				drawPart( canvas, bitmap, 0, 0, w, h / 2, 0, -dy );
				drawPart( canvas, bitmap, 0, h / 2, w, h, 0, dy );
				break;
			}
		}
	}

	private void drawPart( Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom,
		int dx, int dy )
	{
		src.set( left, top, right, bottom );
		dst.set( left + dx, top + dy, right + dx, bottom + dy );
		canvas.drawBitmap( bitmap, src, dst, paint );
	}
}
