/*
 * Vertical LinearLayout that inflates a back button, title and divider and forwards back taps to
 * an optional listener. The click handler reads the listener at tap time, so setBackClickListener
 * may be called any time after construction, or never, in which case taps do nothing. Colour
 * styling is opt-in: applyColorStyle paints the toolbar background and setColorTitle sets text and
 * colour together, while setTitle keeps whatever text colour is current.
 */
package com.renlaza.photovideomaker.photoslideshowmaker.videos.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

/**
 * Title bar with a back button and a title, plain or coloured, above a divider line.
 */
public class VideosBackColorTextTitleBar extends LinearLayout {
  public ImageView backButton;
  public TextView titleView;
  public View divider;
  public OnBackClickListener backClickListener;

  public interface OnBackClickListener {
    void onBackClick(View v);
  }

  public VideosBackColorTextTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    inflate(context, R.layout.widget_videos_title_bar, this);
    backButton = (ImageView) findViewById(R.id.back);
    titleView = (TextView) findViewById(R.id.title);
    divider = findViewById(R.id.divider);
    backButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (backClickListener != null) {
          backClickListener.onBackClick(v);
        }
      }
    });
  }

  public void applyColorStyle() {
    setBackgroundResource(R.color.primarytoolbar);
  }

  public void setColorTitle(String title, int color) {
    titleView.setText(title);
    titleView.setTextColor(color);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void setDividerVisibility(int visibility) {
    divider.setVisibility(visibility);
  }

  public void setBackClickListener(OnBackClickListener listener) {
    backClickListener = listener;
  }
}
