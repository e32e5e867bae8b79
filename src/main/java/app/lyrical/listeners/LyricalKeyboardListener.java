package app.lyrical.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ui.misc.KeyboardVisibilityHelper;

/** Stores the reported visibility state on the activity. */
public class LyricalKeyboardListener implements KeyboardVisibilityHelper.OnVisibilityChangedListener {
    public final LyricalActivity activity;
    public LyricalKeyboardListener(LyricalActivity activity) { this.activity = activity; }
    /**
     * Only records the flag, so code reading isKeyboardShow sees the most recent report.
     */
    @Override public void onVisibilityChanged(boolean isKeyboardVisible) { activity.isKeyboardShow = isKeyboardVisible; }
}
