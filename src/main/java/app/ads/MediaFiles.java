/*
 * Static file helpers: one asks the media scanner to index a file, one copies a file byte for byte
 * through NIO channels, and one builds and creates an app download folder on external storage.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MediaFiles {

    public static
    boolean mediaScanEnabled = true;

    public static
    void scanMediaFile(Activity activity, File file) {
        // Broadcasts a scan request for the file URI so the media provider picks up the new or
        // changed file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }


    public static
    void copyFile(String src, String dst) {
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(src);
            FileOutputStream outputStream=new FileOutputStream(dst);
            FileChannel fileChannelIn=inputStream.getChannel();
            FileChannel fileChannelOut=outputStream.getChannel();
            // Copies the whole source, from offset 0 for its full size, in one channel transfer.
            fileChannelIn.transferTo(0,fileChannelIn.size(),fileChannelOut);
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            // I/O errors are only printed, so callers cannot tell whether the copy succeeded.
            e.printStackTrace();
        }


    }


    public static String getDownloadDirectory(Activity activity) {

        String dir = Environment.getExternalStorageDirectory().toString();
        // The folder name comes from a string resource and sits directly under the external
        // storage root.
        File f = new File(dir + File.separator + activity.getResources().getString(R.string.download_directory));
        if (!f.exists()) {
            // mkdir creates only the last level and its result is not checked.
            f.mkdir();

        }
        // The trailing separator lets callers append a file name directly.
        return f.getAbsolutePath() + File.separator;

    }

}
