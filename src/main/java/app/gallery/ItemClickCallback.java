/*
 * Receives a tapped view together with the item it belongs to.
 */
package app.gallery;

import android.view.View;

public interface ItemClickCallback<T> {
    void onItemClick(View view, T t);
}
