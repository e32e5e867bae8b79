package app.music.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.addmusic.folder.FolderAdapter;
import app.music.model.FileItem;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;

/**
 * UI for `fragment_file_mangaer.xml` — a simple file-browser that lists
 * MP3 files and directories on the external storage, with a "back to
 * root" button.
 */
public class FileBrowserFragment extends Fragment {

    /** Back-to-root label (`tv_rootback` in the layout). */
    public TextView rootBack;

    /** File recycler view (`rv_filemusic` in the layout). */
    public RecyclerView fileRecycler;

    /** Adapter for the current folder's items. */
    public FolderAdapter fileList;

    /**
     * Reused for every folder, cleared on each scan of an existing path, and handed to the adapter
     * as the same list.
     */
    public ArrayList<FileItem> items = new ArrayList<>();

    /** Navigate into the given folder path and list its contents. */
    public static void loadFolder(FileBrowserFragment fragmentRef, String path) {
        // Static entry point so RootBackClickListener can reach the private scan; the scan runs on
        // the calling thread.
        fragmentRef.scanFolder(path);
    }

    private void scanFolder(String path) {
        File file = new File(path);
        // A missing path leaves the previous items and listing untouched.
        if (!file.exists()) {
            return;
        }
        items.clear();
        // The adapter showing the previous folder holds this same list.
        if (fileList != null) {
            fileList.notifyDataSetChanged();
        }
        // listFiles() returns null for a non-directory or unreadable path; items is then left
        // empty.
        if (file.listFiles() != null) {
            for (File child : file.listFiles()) {
                // Only ".mp3" and ".MP3" match, not other case mixes; entries starting with "."
                // are dropped, hidden directories included.
                if ((child.getName().endsWith(".mp3") ||
                        child.getName().endsWith(".MP3") ||
                        child.isDirectory()) && !child.getName().startsWith(".")) {
                    FileItem fileItem = new FileItem();
                    fileItem.setPath(child.getAbsolutePath());
                    items.add(fileItem);
                    fileList = new FolderAdapter(getActivity(), items);
                    fileRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    fileRecycler.setAdapter(fileList);
                    fileList.notifyDataSetChanged();
                }
            }
        }
    }

    // ==================================================================
    // Lifecycle
    // ==================================================================

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle bundle) {

        View inflate = layoutInflater.inflate(
                R.layout.fragment_file_mangaer, viewGroup, false);

        // fileRecycler must be bound before the initial scan below, because scanFolder sets its
        // layout manager and adapter.
        fileRecycler = (RecyclerView) inflate.findViewById(R.id.rv_filemusic);
        rootBack = (TextView) inflate.findViewById(R.id.tv_rootback);

        // Start at the primary storage root.
        scanFolder(Environment.getExternalStorageDirectory().getAbsolutePath());

        // The back label rescans the same root path through RootBackClickListener.
        rootBack.setOnClickListener(new RootBackClickListener(this));

        return inflate;
    }
}
