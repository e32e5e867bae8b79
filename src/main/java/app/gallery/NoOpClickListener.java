package app.gallery;

import android.view.View;

/**
 * Gives the edit button a click listener whose onClick does nothing.
 */
public class NoOpClickListener implements View.OnClickListener {
    public final ImageSelectionAdapter2 adapter;

    public NoOpClickListener(ImageSelectionAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
