/*
 * Accepts a file only when its whole absolute path matches .*\.mp4, so the check is case
 * sensitive: "a.mp4" passes, while "a.MP4" and "a.mp4.tmp" do not.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.MyVideoActivity_loveVedioMaker;

import java.io.File;
import java.io.FileFilter;

public class Mp4FileFilter implements FileFilter {
    public final MyVideoActivity_loveVedioMaker activity;

    public Mp4FileFilter(MyVideoActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return file.getAbsolutePath().matches(".*\\.mp4");
    }
}
