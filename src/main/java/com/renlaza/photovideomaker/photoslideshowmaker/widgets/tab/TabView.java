/*
 * Vertical LinearLayout that creates its TabPagerIndicator in code as the first child, full width
 * and as tall as its content, so children inflated from XML are added after it, below the strip.
 */
package com.renlaza.photovideomaker.photoslideshowmaker.widgets.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab strip (TabPagerIndicator) above the tabs' content.
 */
public class TabView extends LinearLayout {
  public TabPagerIndicator indicator;

  public TabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    indicator = new TabPagerIndicator(context);
    addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public void setIndicatorVisibility(int visibility) {
    indicator.setVisibility(visibility);
  }
}
