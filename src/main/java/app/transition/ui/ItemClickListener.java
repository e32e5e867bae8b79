/*
 * Forwards a click to the adapter's current item listener, using the position fixed when this
 * listener was built, and does nothing when no item listener is set.
 */
package app.transition.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener{

    public final int position;
    public final TransitionAdapter adapter;

    public ItemClickListener(TransitionAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(TransitionAdapter.getItemClickListener(adapter) != null){
            TransitionAdapter.getItemClickListener(adapter).onItemClick(view, position);
        }
    }
}
