/*
 * Callback for when the media scanner has indexed a newly saved file. It looks up the MediaStore
 * audio row whose DATA equals the scanned path. It then builds a MusicInfo and MusicMetadata from
 * that row's path and _ID plus the editor's fileName and durationMs. If the editor's music context
 * is available and the path is not empty, it opens the video screen with the path as the "path"
 * extra. When no row matches, only a log line is written.
 */
package app.fileload;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.music.MusicInfo;
import app.music.MusicMetadata;

import com.renlaza.photovideomaker.photoslideshowmaker.MyVideoActivity_loveVedioMaker;

import static app.fileload.FileLoadActivity.musicContext;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final FileLoadActivity editor;

    public ScanCompletedListener(FileLoadActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onScanCompleted(final String path, Uri uri) {
        Log.e("MusicEditActivitySecond", "Finished scanning " + path + "    Uri = " + uri);


        // The path is bound as a selection argument, so it is matched exactly against DATA with no
        // escaping needed.
        Cursor metaCursor = editor.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.DATA + "=? ",
                new String[]{path}, null);
        if (metaCursor == null) {
            Log.e("MusicEditActivitySecond", "metaCursor == null = ");
        } else if (!metaCursor.moveToFirst()) {
            Log.e("MusicEditActivitySecond", "No Music Found on SD Card.");
        } else {
            Log.e("MusicEditActivitySecond", "metaCursor size = " + metaCursor.getCount());
            int columnIndex = metaCursor.getColumnIndex(MediaStore.Audio.Media.DATA);

            // Only the first matching row is read, even if several rows share the path.
            String last_created_data = metaCursor.getString(columnIndex);
            Log.e("MusicEditActivitySecond", "last created data = " + last_created_data);


            int columnID = metaCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            String last_created_ID = metaCursor.getString(columnID);
            Log.e("MusicEditActivitySecond", "last created_ID = " + last_created_ID);


            Uri dataUri = Uri.parse(last_created_data);

            MusicInfo music = new MusicInfo("", "" + dataUri, "" + last_created_ID);

            // Title and duration come from the editor, not from the query, so they are the
            // editor's fileName and durationMs at callback time, such as those
            // SaveFinishedRunnable stored.
            music.setTitle("" + editor.fileName);
            music.setDuration(editor.durationMs);
            music.setPath("" + dataUri);

            MusicMetadata musicMetadata = new MusicMetadata("", "" + dataUri, last_created_ID);
            music.setMetadata(musicMetadata);


            Context context_musicactivity = musicContext(editor);
            // A null music context skips navigation even though the file was found.
            if (context_musicactivity != null) {
                Log.e("MusicEditActivitySecond", "context_musicactivity not Null");
                if (path != null && !TextUtils.isEmpty(path)) {
                    Intent mIntent = new Intent(editor, MyVideoActivity_loveVedioMaker.class);
                    mIntent.putExtra("path", path);
                    editor.startActivity(mIntent);
                }
            } else {
                Log.e("MusicEditActivitySecond", "context_musicactivity  Null");
            }


        }
    }
}
