package app.common.utils;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

/**
 * Starts a screen with a scale-up animation from the view that was tapped.
 */
public class TransitionHelper {

    public static void startActivity(View view, Intent intent) {
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        view.getContext().startActivity(intent, options.toBundle());
    }
}
