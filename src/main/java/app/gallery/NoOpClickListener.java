/*
 * Empty click handler; attaching it marks a view clickable while taps have no effect.
 */
package app.gallery;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public final SelectedImagesAdapter adapter;

    public NoOpClickListener(SelectedImagesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
