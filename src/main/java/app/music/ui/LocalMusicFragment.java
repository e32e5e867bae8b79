/*
 * Lists audio files from the device's external MediaStore in a RecyclerView. onCreateView inflates
 * the layout, binds the list view and reads every row of the audio query into songs. It then
 * attaches a MusicPlayAdapter over that list. If the query gives no cursor or no rows, the view is
 * returned with no adapter set.
 */
package app.music.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.fragment.app.Fragment;

import app.addmusic.folder.MusicPlayAdapter;
import app.music.model.Song;

import java.util.ArrayList;

/**
 * UI for `fragment_music.xml` — local MediaStore music list.
 */
public class LocalMusicFragment extends Fragment {

    /**
     * Songs list.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    /**
     * RecyclerView (`rv_music` in the layout).
     */
    public RecyclerView recyclerView;
    /**
     * Adapter.
     */
    public MusicPlayAdapter adapter;

    /**
     * Binds the recycler view.
     */
    private void bindViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_music);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle bundle) {

        View inflate = layoutInflater.inflate(
                R.layout.fragment_music, viewGroup, false);

        // Has to run before the query so that the recycler view exists when the adapter is
        // attached below.
        bindViews(inflate);

        // Query all audio in the external MediaStore.
        Cursor cursor = requireContext().getContentResolver().query(
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);

        if (cursor == null || !cursor.moveToFirst()) {
            return inflate;
        }

        // Columns are looked up by name, and each Song receives the id, file path and display name
        // in that argument order.
        int dataColumn = cursor.getColumnIndex("_data");
        int idColumn = cursor.getColumnIndex("_id");
        int nameColumn = cursor.getColumnIndex("_display_name");

        // A do-while, because moveToFirst already placed the cursor on the first row and a plain
        // while loop would skip it.
        do {
            songs.add(new Song(
                    cursor.getString(idColumn),
                    cursor.getString(dataColumn),
                    cursor.getString(nameColumn)
            ));
        } while (cursor.moveToNext());

        cursor.close();

        // Built after every row has been read, so the adapter gets the full list at once.
        adapter = new MusicPlayAdapter(getActivity(), songs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return inflate;
    }
}
