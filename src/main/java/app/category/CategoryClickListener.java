package app.category;

import android.view.View;

/**
 * Click handler for one category thumbnail; adapter, position and item are fixed when the row is
 * bound.
 */
public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;
    public final CategoryItem item;

    public CategoryClickListener(CategoryAdapter adapter, int position, CategoryItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is notified before adapter.notifyDataSetChanged() runs, and gets the position captured at bind
        // time.
        CategoryAdapter.getListener(adapter)
                .onCategorySelected(position, item.getAutoId());
        adapter.notifyDataSetChanged();
    }
}
