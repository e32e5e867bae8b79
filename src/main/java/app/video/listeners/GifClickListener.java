/*
 * Reports a click on a GIF row to the adapter's OnGifClickListener with the row's position, folder
 * name and folder path. It does nothing while no listener is set.
 */
package app.video.listeners;

import android.util.Log;
import android.view.View;

import java.io.File;

public class GifClickListener implements View.OnClickListener {

    public final GifAdapter adapter;
    public final String path;
    public final int position;
    public final String name;

    public GifClickListener(GifAdapter adp, String filePath, int pos, String folderName) {
        this.adapter = adp;
        this.path = filePath;
        this.position = pos;
        this.name = folderName;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            File file = new File(path);
            // Recomputed from this row's own path because the adapter field holds the parent of
            // whichever row was bound last.
            adapter.parentPath = file.getParent();
            Log.e("GifAdapter", "onClick parentFilePath = " + adapter.parentPath);
            adapter.listener.onGifSelected(view, position, name, adapter.parentPath);
        }
    }
}
