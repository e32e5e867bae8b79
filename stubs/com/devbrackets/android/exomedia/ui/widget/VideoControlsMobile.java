// Stand-in for the player controls of the app's ExoMedia build: a plain strip over the video that
// shows the template's title and counts (the setters the app calls), built on Android's own views.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.video.response.VideoItem;

/**
 * No play or pause button and no seek bar are added here, unlike ExoMedia's VideoControlsMobile,
 * which has both.
 */
public class VideoControlsMobile extends LinearLayout {
    private final TextView title;
    private final TextView counts;
    private final TextView favorite;
    private String views = "", shares = "", date = "";
    public VideoItem videoData;
    public String videoUrl;
    public String videoDBpath;

    public VideoControlsMobile(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0x99000000);
        title = addText(context);
        counts = addText(context);
        favorite = addText(context);
        favorite.setText("\u2665 Favorite");
        favorite.setVisibility(GONE);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        addView(text);
        return text;
    }

    private void showCounts() {
        counts.setText("Views " + views + "   Shares " + shares + "   " + date);
    }

    public void setTv_videotitle(String value) {
        title.setText(value);
    }

    public void setTv_view(String value) {
        views = value;
        showCounts();
    }

    public void setTv_share(String value) {
        shares = value;
        showCounts();
    }

    public void setTv_download(String value) {
        date = value;
        showCounts();
    }

    public void setVideoData(VideoItem data) {
        videoData = data;
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public void setVideoDBpath(String path) {
        videoDBpath = path;
    }

    public void setIv_favoriteVisiblity(int visibility) {
        favorite.setVisibility(visibility);
    }
}
