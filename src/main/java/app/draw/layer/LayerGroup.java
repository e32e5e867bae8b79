/*
 * Animates the parent's content by running a list of transform layers on the canvas and the shared
 * paint, then drawing the content with that paint. The setters keep at most one scale, one alpha
 * and one translation layer, either fractional or pixel-based, never both. Replacing a layer
 * removes the old one and appends the new one, so the order of setter calls decides the order the
 * transforms run in. All canvas changes are undone after each frame.
 */
package app.draw.layer;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.render.FrameProvider;
import image.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 将动画对象分成几个层处理
 */
public class LayerGroup extends BitmapDrawable
{
	/**
	 * Applied in list order; canvas transforms compose, so an earlier layer's transform also acts
	 * on everything a later one does.
	 */
	public List<Layer> layers;
	public Paint paint = new Paint();
	public PixelTranslateLayer pixelTranslationLayer;
	public TranslateLayer translationLayer;
	public ScaleLayer scaleLayer;
	public AlphaLayer alphaLayer;

	public LayerGroup( FrameProvider parent )
	{
		super( parent );
		paint.setAntiAlias( true );
		paint.setFilterBitmap( true );
		layers = new ArrayList<Layer>();
	}

	public LayerGroup setScale( float startScale, float endScale, float pivotX, float pivotY )
	{
		if( scaleLayer != null )
			layers.remove( scaleLayer );
		// Calling setScale, then setAlpha, then setScale again leaves the order alpha then scale.
		scaleLayer = new ScaleLayer( this );
		scaleLayer.setStartScale( startScale )
			.setEndScale( endScale )
			.setPivot( pivotX, pivotY );
		layers.add( scaleLayer );
		return this;
	}

	public LayerGroup setAlpha( float startAlpha, float endAlpha )
	{
		if( alphaLayer != null )
			layers.remove( alphaLayer );
		alphaLayer = new AlphaLayer( this );
		alphaLayer.setStartAlpha( startAlpha )
			.setEndAlpha( endAlpha );
		layers.add( alphaLayer );
		return this;
	}
	
	/**
	 * Offsets are in pixels, and any fractional translation is removed first.
	 */
	public LayerGroup setPixelTranslation( int xStart, int yStart, int xEnd, int yEnd )
	{
		if( pixelTranslationLayer != null )
			layers.remove( pixelTranslationLayer );
		if( translationLayer != null )
			layers.remove( translationLayer );
		pixelTranslationLayer = new PixelTranslateLayer( this );
		pixelTranslationLayer.setStart( xStart, yStart ).setEnd( xEnd, yEnd );
		layers.add( pixelTranslationLayer );
		return this;
	}

	/**
	 * Offsets are fractions of the group's size, and any pixel translation is removed first.
	 */
	public LayerGroup setTranslation( float xStart, float yStart, float xEnd, float yEnd )
	{
		if( pixelTranslationLayer != null )
			layers.remove( pixelTranslationLayer );
		if( translationLayer != null )
			layers.remove( translationLayer );
		translationLayer = new TranslateLayer( this );
		translationLayer.setStart( xStart, yStart ).setEnd( xEnd, yEnd );
		layers.add( translationLayer );
		return this;
	}

	@Override
	public void drawFrame( Canvas canvas, float timeRate )
	{
		// Saving here undoes the layers' transforms after the content is drawn.
		int count = canvas.save();
		for( Layer layer : layers )
		{
			layer.draw( canvas, timeRate );
		}
		// Drawn after all layers, so it picks up the combined transform and the alpha already set
		// on the paint.
		drawTo( canvas, paint );
		canvas.restoreToCount( count );
	}

	public interface Layer
	{
		void draw( Canvas canvas, float timeRate );
	}

	public class TranslateLayer implements Layer
	{
		public LayerGroup owner;
		public float startX, startY, endX, endY;
		public TranslateLayer( LayerGroup owner )
		{
			this.owner = owner;
		}

		public TranslateLayer setStart( float x, float y )
		{
			startX = x;
			startY = y;
			return this;
		}

		public TranslateLayer setEnd( float x, float y )
		{
			endX = x;
			endY = y;
			return this;
		}

		@Override
		public void draw( Canvas canvas, float timeRate )
		{
			// Fractions of the size. On 200x100, x and y going from 0 to 0.5 give (100, 50) at
			// timeRate 1.
			int w = owner.getWidth();
			int h = owner.getHeight();
			canvas.translate( w * (startX + (endX - startX) * timeRate),
				h * (startY + (endY - startY) * timeRate) );
		}
	}

	public class PixelTranslateLayer implements Layer
	{
		public LayerGroup owner;
		public int startX, startY, endX, endY;
		public PixelTranslateLayer( LayerGroup owner )
		{
			this.owner = owner;
		}

		public PixelTranslateLayer setStart( int x, int y )
		{
			startX = x;
			startY = y;
			return this;
		}

		public PixelTranslateLayer setEnd( int x, int y )
		{
			endX = x;
			endY = y;
			return this;
		}

		@Override
		public void draw( Canvas canvas, float timeRate )
		{
			// Start 0 and end 100 at timeRate 0.25 move by 25 pixels.
			canvas.translate( startX + (endX - startX) * timeRate,
				startY + (endY - startY) * timeRate );
		}
	}

	public class ScaleLayer implements Layer
	{
		public LayerGroup owner;
		public float startScale, endScale, pivotX, pivotY;
		public boolean usePivot;
		public ScaleLayer( LayerGroup owner )
		{
			this.owner = owner;
		}

		public ScaleLayer setStartScale( float scale )
		{
			startScale = scale;
			return this;
		}

		public ScaleLayer setEndScale( float scale )
		{
			endScale = scale;
			return this;
		}

		public ScaleLayer setPivot( float x, float y )
		{
			pivotX = x;
			pivotY = y;
			usePivot = true;
			return this;
	    }

		@Override
		public void draw( Canvas canvas, float timeRate )
		{
			// Scale 1 to 2 at timeRate 0.5 gives 1.5.
			float scale = startScale + (endScale - startScale) * timeRate;
			if( usePivot )
			{
				int w = owner.getWidth();
				int h = owner.getHeight();
				// The pivot is a fraction of the size: 0.5, 0.5 on 200x100 scales about (100, 50).
				canvas.scale( scale, scale, w * pivotX,
					h * pivotY );
			}
			else
			{
				// Without a pivot the scale is about the origin; setScale on the group always sets
				// a pivot.
				canvas.scale( scale, scale );
			}
		}
	}

	public class AlphaLayer implements Layer
	{
		public LayerGroup owner;
		public float startAlpha, endAlpha;
		public AlphaLayer( LayerGroup owner )
		{
			this.owner = owner;
		}

		public AlphaLayer setStartAlpha( float alpha )
		{
			startAlpha = alpha;
			return this;
		}

		public AlphaLayer setEndAlpha( float alpha )
		{
			endAlpha = alpha;
			return this;
		}

		@Override
		public void draw( Canvas canvas, float timeRate )
		{
			// Alpha is a 0 to 1 fraction turned into 0 to 255 by truncation: 0 to 1 at timeRate
			// 0.5 gives 127.
			owner.paint.setAlpha( (int)((startAlpha + (endAlpha - startAlpha) * timeRate)
				* 255) );
		}
	}
}
