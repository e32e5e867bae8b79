/*
 * Row click for FolderAdapter: an .mp3 row becomes the selected track and plays in mode 0. Any
 * other row is opened as a folder, and its visible .mp3 files and subfolders replace the adapter's
 * items.
 */
package app.addmusic.folder;

import android.view.View;
import android.widget.Toast;

import app.music.model.FileItem;

import java.io.File;

public class FolderClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;
    public final String name;
    public final int position;

    public FolderClickListener(FolderAdapter adapter, String name, int position) {
        this.adapter = adapter;
        this.name = name;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
            adapter.selectedPosition = position;
            adapter.previousPosition = -1;
            adapter.pendingPosition = -1;

            // The path is read again from items at the selected position, which this click has
            // just set to its own row.
            adapter.playFile(new File(String.valueOf(adapter.items.get(adapter.selectedPosition).getPath())).getAbsolutePath(), position, 0);
            return;
        }

        // Not an mp3: open it as a folder and list its mp3 files and sub folders
        File folder = new File(adapter.items.get(position).getPath());
        File dir = new File(folder.getAbsolutePath());
        // A path that does not exist leaves items unchanged and shows a toast. An existing one
        // clears the list first, so an empty or unreadable folder shows an empty list.
        if (dir.exists()) {
            adapter.items.clear();
            if (dir.listFiles() == null) {
                Toast.makeText(adapter.context, "No Data 3", Toast.LENGTH_LONG).show();
            } else if (dir.listFiles().length > 0) {
                for (File file : dir.listFiles()) {
                    // Entries stay in listFiles order, which is unspecified, and names starting
                    // with a dot are skipped.
                    if (file.getName().endsWith(".mp3") || file.getName().endsWith(".MP3") || file.isDirectory()) {
                        if (!file.getName().startsWith(".")) {
                            FileItem item = new FileItem();
                            item.setPath(file.getAbsolutePath());
                            adapter.items.add(item);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            Toast.makeText(adapter.context, "No Data 2", Toast.LENGTH_LONG).show();
        }
        // notifyDataSetChanged runs once more after the loop, which also covers the cases where
        // nothing was added.
        adapter.notifyDataSetChanged();
    }
}
