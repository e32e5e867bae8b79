/*
 * Stores the tapped position as the owner's selectedIndex before calling onItemClicked, so that
 * handler already sees the new index.
 */
package app.gallery;

import android.view.View;

public class TitleImageClickListener implements View.OnClickListener {
    public final TitleImageAdapter owner;
    public final int position;

    public TitleImageClickListener(TitleImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.selectedIndex = position;
        owner.onItemClicked(v);
    }
}
