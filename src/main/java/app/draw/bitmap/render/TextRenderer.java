/*
 * Draws a block of wrapped text inside the bounds by recording it once into a Picture and
 * replaying that on every frame with the bounds' translation and rotation. The setters for bounds,
 * text size, colour and text drop the cached Picture so the next draw records it again. Rotation
 * is applied at replay time, so changing it keeps the cache. Text and bounds must be set before
 * the first draw; the frame number is ignored.
 */
package app.draw.bitmap.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TextRenderer extends BaseRenderer
{
	public Paint paint;
	public float rotation;
	public Rect bounds;
	public Picture picture;
	public String text;

	public TextRenderer()
	{
		paint = new Paint();
		paint.setAntiAlias( true );
	}

	public TextRenderer setBounds( Rect bounds )
	{
		this.bounds = bounds;
		this.picture = null;
		return this;
	}

	public TextRenderer setRotation( float rotation )
	{
		this.rotation = rotation;
		return this;
	}

	public TextRenderer setTextSize( float textSize )
	{
		paint.setTextSize( textSize );
		this.picture = null;
		return this;
	}

	public TextRenderer setColor( int color )
	{
		paint.setColor( color );
		this.picture = null;
		return this;
	}

	public TextRenderer setText( String text )
	{
		this.text = text;
		this.picture = null;
		return this;
	}

	/**
	 * Splits the text at newlines, drops empty paragraphs, then cuts each paragraph into fixed
	 * character counts.
	 */
	private List<String> wrapLines()
	{
		List<String> lines = new ArrayList<String>();

		List<String> paragraphs = new ArrayList<String>();
		CharSequence parsing = text;
		int index;
		// "ab\n\ncd" yields the paragraphs "ab" and "cd"; the empty piece between the newlines is
		// skipped.
		while( (index = TextUtils.indexOf( parsing, '\n' )) != -1 )
		{
			CharSequence one = TextUtils.substring( parsing, 0, index );
			if( TextUtils.isEmpty( one ) == false )
				paragraphs.add( one.toString() );
			parsing = parsing.subSequence( index + 1, parsing.length() );
		}
		if( parsing.length() > 0 )
			paragraphs.add( parsing.toString() );
		// Text made only of newlines gives no lines, and this return also avoids reading a first
		// character that does not exist.
		if( paragraphs.isEmpty() )
			return lines;

		// Characters per line are estimated from the width of the first character, at least one.
		// Width 300 and 30 per character give 10, so a 25-character paragraph becomes lines of 10,
		// 10 and 5.
		int maxNumber = Math.max( 1, (int)(bounds.width() / paint
			.measureText( String.valueOf( paragraphs.get( 0 ).charAt( 0 ) ) )) );
		for( String p : paragraphs )
		{
			if( maxNumber >= p.length() )
			{
				lines.add( p );
				continue;
			}
			else
			{
				// Full chunks are emitted while more than maxNumber characters remain; the shorter
				// tail is added after the loop.
				while( maxNumber < p.length() )
				{
					lines.add( p.substring( 0, maxNumber ) );
					p = p.substring( maxNumber );
				}
			}
			lines.add( p );
		}
		return lines;
	}

	@Override
	public void draw( Canvas canvas, int currFrames, int bitmapWidth,
		int bitmapHeight )
	{
		// Recorded lazily, so several setter calls in a row cost only one recording.
		if( picture == null )
			picture = recordPicture();
		int saveCount = canvas.save();
		canvas.translate( bounds.left, bounds.top );
		canvas.rotate( rotation, bounds.width() / 2, bounds.height() / 2 );
		picture.draw( canvas );
		canvas.restoreToCount( saveCount );
	}

	private Picture recordPicture()
	{
		Picture picture = new Picture();
		Canvas canvas = picture.beginRecording( bounds.width(),
			bounds.height() );
		// Integer line spacing taken from the font metrics, used as the fixed step between lines.
		int lineHeight = paint.getFontMetricsInt( null );
		Paint.FontMetrics fm = paint.getFontMetrics();
		final List<String> lines = wrapLines();
		for( int i = 0; i < lines.size(); i++ )
		{
			// Each baseline sits one descent above the bottom of its line slot: lineHeight 20 and
			// descent 5 give baselines 15, 35 and 55.
			canvas.drawText( lines.get( i ), 0, i * lineHeight
				+ lineHeight - fm.descent, paint );
		}
		picture.endRecording();
		return picture;
	}
}
