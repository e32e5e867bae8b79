/*
 * Routes a view to showNow. On the main thread it calls showNow directly; elsewhere it posts a
 * ShowViewTask, which reaches showNow through show.
 */
package app.view.util;

import android.view.View;

import util.ThreadHelper;

public class ViewUtils {

    public static void showWhenReady(final View view) {
        if (ThreadHelper.isMainThread()) {
            showNow(view);
        } else {
            // Both paths end at showNow, so nothing differs except the thread it runs on.
            ThreadHelper.post(new ShowViewTask(view));
        }
    }


    public static void show(View view) {
        showNow(view);
    }

    public static void showNow(View view) {
        // Intentionally empty: the view is not attached anywhere.
    }
}
