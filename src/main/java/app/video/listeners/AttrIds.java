package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

/**
 * The styleable arrays read by the custom views, declared in res/values/attrs.xml.
 */
public final class AttrIds {
    public static final class Styleable {
        public static final int[] NetworkErrorView = R.styleable.NetworkErrorView;
        public static final int[] LoadProgressView = R.styleable.LoadProgressView;
        public static final int[] PromptView = R.styleable.PromptView;
    }
}
