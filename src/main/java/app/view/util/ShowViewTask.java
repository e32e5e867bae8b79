/*
 * Runnable that passes its view to ViewUtils.show, so showing can be posted through ThreadHelper.
 */
package app.view.util;

import android.view.View;

public final class ShowViewTask implements Runnable {

    public final View view;

    public ShowViewTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewUtils.show(view);
    }
}
