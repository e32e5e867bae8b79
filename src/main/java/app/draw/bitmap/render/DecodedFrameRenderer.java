/*
 * Plays the video file at path by treating the frame number as milliseconds and pulling decoded
 * frames, sized to the bounds, from a FrameExtractThread queue. The last frame taken is kept and
 * reused while its time span still covers the requested time. Asking for an earlier time stops the
 * decoder so that a fresh one starts from the beginning. Decoder errors are rethrown and then
 * caught by FitBitmapRenderer.draw, so that frame simply draws nothing.
 */
package app.draw.bitmap.render;

import android.graphics.Bitmap;
import android.util.Log;

import media.frame.processing.FrameExtractThread;
import media.frame.processing.FrameExtractThread.FrameItem;

public class DecodedFrameRenderer extends FitBitmapRenderer
{
	public String path;
	public FrameExtractThread.FrameItem currentFrame;
	public FrameExtractThread decoder;
	/**
	 * Last frame number requested; a smaller request is taken as a backward seek.
	 */
	public int lastTime;

	private void releaseDecoder()
	{
		currentFrame = null;
		if( decoder != null )
		{
			decoder.stopExtraction();
			decoder = null;
		}
	}

	/**
	 * Unlike releaseDecoder, this keeps currentFrame, so a later load can still test it against
	 * the new decoder.
	 */
	public void release()
	{
		Log.e("C4772c", "m24488a()  called");
		if( decoder != null )
		{
			decoder.stopExtraction();
			decoder = null;
		}
	}

	@Override
	public Bitmap loadBitmap( int currFrames, int canvasWidth, int canvasHeight )
	{
		if( currFrames < lastTime )
		{
			releaseDecoder();
		}
		lastTime = currFrames;
		if( decoder == null )
		{
			decoder = new FrameExtractThread( path, bounds.width(), bounds.height(), 4, true, true, 0 );
			decoder.start();
		}
		// Frame 40 becomes 40000 microseconds.
		long timeUs = currFrames * 1000;
		if( decoder.getError() != null )
		{
			throw new RuntimeException( decoder.getError() );
		}
		FrameItem current = currentFrame;
		if( current != null )
		{
			long timeUsMin = current.timeUs;
			// A frame at 30000 lasting 10000 covers times 30000 to 39999, so it is reused for
			// those requests without touching the queue.
			if( timeUsMin <= timeUs && timeUsMin + current.durationUs > timeUs )
			{
				return current.bitmap;
			}
			else if( currentFrame.timeUs > timeUs )
			{
				// 再取可能导致阻塞
				return null;
			}
			else
			{
				// The held frame is already past, so its bitmap goes back to the decoder before
				// the next one is taken.
				decoder.recycleBitmap( currentFrame.bitmap );
				currentFrame = null;
			}
		}
		try
		{
			for(;;)
			{
				// takeFirst blocks until the decoder has queued a frame.
				current = decoder.getFrameQueue().takeFirst();
				// An item without a bitmap ends the search and nothing is drawn.
				if( current.bitmap == null )
				{
					return null;
				}
				// A frame is accepted if it starts at or after the target, or if its span reaches
				// it: a frame at 30000 lasting 10000 is accepted for 40000, but one at 20000
				// lasting 10000 is recycled.
				if( current.timeUs >= timeUs
					|| current.timeUs + current.durationUs >= timeUs )
				{
					break;
				}
				else
				{
					decoder.recycleBitmap( current.bitmap );
				}
			}
			currentFrame = current;
			// A frame that starts later is held for the coming requests but not drawn yet.
			if( currentFrame.timeUs > timeUs )
				return null;
			else
				return currentFrame.bitmap;
		}
		catch( InterruptedException e )
		{
			e.printStackTrace();
		}
		return null;
	}
}
