/*
 * Reports soft keyboard show and hide events by listening to global layout passes of an activity's
 * content view and comparing its root view height with the visible window frame. attach keeps one
 * helper per listener in the static listeners map, releasing any earlier helper for that listener
 * first; detach and detachAll unregister them. The static show and hide helpers act on the input
 * method service directly.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public class KeyboardVisibilityHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public OnVisibilityChangedListener callback;
    public View contentView;
    public Boolean lastVisible = null;

    public static final int KEYBOARD_HEIGHT_THRESHOLD = 200;
    public float density;

    public static void attach(Activity activity, OnVisibilityChangedListener listener) {
        detach(listener);
        listeners.put(listener, new KeyboardVisibilityHelper(activity, listener));
    }

    /**
     * Takes the first child of android.R.id.content, the activity's own layout root, so the
     * activity's content view must already be set.
     */
    public KeyboardVisibilityHelper(Activity activity, OnVisibilityChangedListener callback) {
        this.callback = callback;
        this.contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.density = activity.getResources().getDisplayMetrics().density;


    }

    private void release() {
        callback = null;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect additionalInfo = new Rect();
        contentView.getWindowVisibleDisplayFrame(additionalInfo);
        // The keyboard counts as visible when the hidden part of the root view exceeds the threshold in dp.
        float heightDiff = contentView.getRootView().getHeight() - (additionalInfo.bottom - additionalInfo.top);
        // For example, with density 2.0, a 1920 px root and a 1100 px visible frame, the
        // difference is 820 px or 410 dp, above 200, so visible; a 48 px status bar alone gives 24
        // dp, not visible.
        boolean visible = (heightDiff / density) > KEYBOARD_HEIGHT_THRESHOLD;
        if (callback == null)
            return;
        // lastVisible starts null, so the first layout pass always reports; later passes report
        // only a change.
        if (lastVisible == null || visible != lastVisible) {
            lastVisible = visible;
            callback.onVisibilityChanged(visible);
        }
    }

    public static HashMap<OnVisibilityChangedListener, KeyboardVisibilityHelper> listeners = new HashMap<>();

    public static void detach(OnVisibilityChangedListener listener) {
        if (listeners.containsKey(listener)) {
            KeyboardVisibilityHelper helper = listeners.get(listener);
            helper.release();
            listeners.remove(listener);
        }
    }

    public static void detachAll() {
        for (OnVisibilityChangedListener listener : listeners.keySet()) {
            KeyboardVisibilityHelper helper = listeners.get(listener);
            // The map is cleared after the loop rather than having entries removed inside it,
            // which would break the keySet iteration.
            helper.release();
        }
        listeners.clear();
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
