/*
 * Runs after a segment has been written. It derives the output's base name, reads its duration and
 * stores both on the editor. scanFile is called last, after the fileName and durationMs fields
 * that ScanCompletedListener reads have been set.
 */
package app.fileload;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import static app.fileload.FileLoadActivity.scanFile;

public class SaveFinishedRunnable implements Runnable {
    public final SaveThread owner;
    public final String path;
    public SaveFinishedRunnable(SaveThread owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    public void run() {


        Log.e("MusicEditActivitySecond", "finalOutPath = " + path);
        Uri uri = Uri.parse(path);
        String fileName = path;
        // Strips the directory and every ".mp3" occurrence. "/music/song_cut.mp3" gives fileName
        // "song_cut.mp3" and baseName "song_cut"; a name without ".mp3" is kept whole.
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        String baseName = fileName+"";
        Log.e("MusicEditActivitySecond", "fileName = " + fileName);
        baseName = baseName.replace( ".mp3", "" );
        owner.editor.fileName=baseName;
        Log.e("MusicEditActivitySecond", "str2 = " + baseName);


        Uri fileUri = Uri.parse(path);

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(owner.editor, fileUri);
        // The duration is in milliseconds; a missing value is taken as 0.
        String millSecond = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        int duration = millSecond == null ? 0 : Integer.parseInt(millSecond);
        owner.editor.durationMs=duration;
        Log.e("MusicEditActivitySecond", "millSecond = " + owner.editor.durationMs);

        // These three values are only logged.
        String hasaudio = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        String mime_type = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        String hasvideo = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);

        Log.e("MusicEditActivitySecond", "hasaudio = " + hasaudio);
        Log.e("MusicEditActivitySecond", "mime_type = " + mime_type);
        Log.e("MusicEditActivitySecond", "hasvideo = " + hasvideo);

        scanFile(owner.editor, path);


        Log.e("MusicEditActivitySecond", "uri = " + uri);

        String colums_audio[] = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.CONTENT_TYPE};

    }
}
