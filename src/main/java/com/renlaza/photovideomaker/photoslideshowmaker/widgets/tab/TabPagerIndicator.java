package com.renlaza.photovideomaker.photoslideshowmaker.widgets.tab;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Scrolling strip of tab titles; TabScrollTask centres the selected tab in it.
 */
public class TabPagerIndicator extends HorizontalScrollView {
  public Runnable scrollTask;

  public TabPagerIndicator(Context context) {
    super(context);
  }

  public static void setScrollTask(TabPagerIndicator indicator, Runnable task) {
    indicator.scrollTask = task;
  }
}
