/*
 * Reveals the parent's bitmap inside a circle centred on the drawable, with the radius
 * interpolated from start to end by timeRate. The bitmap is painted through a repeating shader, so
 * areas the circle covers beyond the bitmap show tiled copies.
 */
package app.draw.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import app.render.FrameProvider;
import image.drawable.BitmapDrawable;

public class CircleRevealLayer extends BitmapDrawable
{
	public Paint paint = new Paint();
	public float startRadius;
	public float endRadius;

	public CircleRevealLayer( FrameProvider parent )
	{
		super( parent );
		paint.setAntiAlias( true );
	}

	/**
	 * The values are factors of half the width, not pixel radii.
	 */
	public CircleRevealLayer setRadii( float startFactor, float endFactor )
	{
		startRadius = startFactor;
		endRadius = endFactor;
		return this;
	}

	@Override
	public void drawFrame( Canvas canvas, float timeRate )
	{
		Bitmap bitmap = loadBitmap();
		if( bitmap == null )
			return;
		paint.setShader( new BitmapShader( bitmap, Shader.TileMode.REPEAT,
			Shader.TileMode.REPEAT ) );
		float cx = getWidth() / 2;
		float cy = getHeight() / 2;
		// Start 0, end 2, timeRate 0.5 and width 200 give factor 1, so the radius is 100 and the
		// circle touches the left and right edges.
		float radiusFactor = startRadius + (endRadius - startRadius)
			* timeRate;
		float radius = radiusFactor * cx;
		canvas.drawCircle( cx, cy, radius, paint );
		// Clearing the shader keeps the paint from holding the bitmap between frames.
		paint.setShader( null );
	}
}
