/*
 * Posted by ImageTitleFragment.onCreateView on its root view, so it runs once that view is
 * attached and can supply a window token.
 */
package app.video.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard for the window of the given view.
 */
public class HideTitleKeyboardRunnable implements Runnable {

    public final ImageTitleFragment owner;
    public final View view;

    public HideTitleKeyboardRunnable(ImageTitleFragment fragment, View view) {
        this.owner = fragment;
        this.view = view;
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
     */
    @Override
    public void run() {
        ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
