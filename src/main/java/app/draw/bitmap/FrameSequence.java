/*
 * Schedules bitmap consumers on a frame timeline, each entry owning the window from its start
 * frame for its frame count. On a seek it takes the bitmap from the inherited effect chain and
 * hands it, with the frame offset inside the window, to every entry whose window contains the
 * target. Entries whose windows overlap all draw, in list order, so later ones paint over earlier
 * ones. Release runs the inherited release first, then stops the decoders of decoded-video entries
 * and empties the list.
 */
package app.draw.bitmap;

import android.graphics.Bitmap;
import android.util.Log;

import app.render.EffectChain;
import app.draw.bitmap.render.DecodedFrameRenderer;

import java.util.ArrayList;
import java.util.List;

public class FrameSequence extends EffectChain
{
	public List<FrameEntry> frames = new ArrayList<FrameEntry>();

	public void addFrame( BitmapConsumer renderer, int startAt, int frameCount )
	{
		Log.e("C4776b", "m24500a(C4769a c4769a, int i, int i2) called");
		frames.add( new FrameEntry( renderer, startAt, frameCount ) );
	}

	@Override
	public void onSeeked( int targetFrames )
	{
		Bitmap bitmap = getBitmap();
		if(bitmap==null) Log.e("C4776b", "Bitmap null in mo3670a ");
		for( FrameEntry frame : frames )
		{
			// The window is half-open: startFrame 10 with frameCount 5 covers frames 10 to 14, and
			// target 12 gives frameNth 2.
			if( targetFrames < frame.startFrame
				|| targetFrames >= frame.startFrame + frame.frameCount )
				continue;
			int frameNth = targetFrames - frame.startFrame;
			frame.renderer.render( bitmap, frameNth );
		}
	}

	@Override
	public void release()
	{
		Log.e("C4776b", "mo3661c() called");
		super.release();
		// Only DecodedFrameRenderer entries own a decoder thread that must be stopped; other
		// consumers are just dropped with the list.
		for( FrameEntry frame : frames )
		{
			BitmapConsumer renderer = frame.renderer;
			if( renderer instanceof DecodedFrameRenderer )
				((DecodedFrameRenderer)renderer).release();
		}
		frames.clear();
	}

	public static class FrameEntry
	{
		public BitmapConsumer renderer;
		public int startFrame;
		public int frameCount;

		public FrameEntry( BitmapConsumer renderer, int startFrame,
			int frameCount )
		{
			this.renderer = renderer;
			this.startFrame = startFrame;
			this.frameCount = frameCount;
		}
	}
}
