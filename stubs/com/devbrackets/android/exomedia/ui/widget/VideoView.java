// Stand-in for ExoMedia's VideoView: a small replacement that plays through Android's own
// android.widget.VideoView and shows the app's VideoControlsMobile over it.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends RelativeLayout {
    /** Repeat mode that replays the current video. */
    public static final int REPEAT_MODE_ONE = 1;

    private final android.widget.VideoView player;
    private final VideoControlsMobile controls;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private int repeatMode;

    /**
     * The attributes only reach RelativeLayout here, while ExoMedia's VideoView reads its own
     * attributes, such as whether to use its default controls.
     */
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        LayoutParams center = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        center.addRule(CENTER_IN_PARENT);
        addView(player, center);
        controls = new VideoControlsMobile(context);
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        // The controls stay on screen here, while ExoMedia's controls hide on their own after a
        // delay.
        addView(controls, bottom);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedListener != null) preparedListener.onPrepared();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (repeatMode == REPEAT_MODE_ONE) {
                    player.seekTo(0);
                    player.start();
                }
                if (completionListener != null) completionListener.onCompletion();
            }
        });
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public VideoControlsMobile getVideoControls() {
        return controls;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setVideoURI(Uri uri) {
        player.setVideoURI(uri);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }


    public void stopPlayback() {
        player.stopPlayback();
    }

    /** Clears the current video so that a new one can be set. */
    public void reset() {
        player.stopPlayback();
        player.setVideoURI(null);
    }
}
