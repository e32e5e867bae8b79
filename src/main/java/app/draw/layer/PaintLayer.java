/*
 * Draws the parent's content unchanged with its own paint, ignoring timeRate; callers can set
 * paint properties to adjust it.
 */
package app.draw.layer;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.render.FrameProvider;
import image.drawable.BitmapDrawable;

public class PaintLayer extends BitmapDrawable
{
	public Paint paint = new Paint();

	public PaintLayer( FrameProvider parent )
	{
		super( parent );
	}

	@Override
	public void drawFrame( Canvas canvas, float timeRate )
	{
		drawTo( canvas, paint );
	}
}
