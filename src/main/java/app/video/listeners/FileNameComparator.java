/*
 * Orders files by the number left in their names after the extension is cut off and the given
 * prefix is removed.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files by the numeric portion of their filename.
 */
public class FileNameComparator implements Comparator<File> {

    public final ImageToVideoMakerActivity_loveVedioMaker maker;
    public final String prefix;

    public FileNameComparator(ImageToVideoMakerActivity_loveVedioMaker mv, String extPrefix) {
        this.maker = mv;
        this.prefix = extPrefix;
    }

    @Override
    public int compare(File file1, File file2) {
        return parseFileNumber(file1.getName()) - parseFileNumber(file2.getName());
    }

    /**
     * Example with prefix "img": "img12.jpg" becomes "img12", then "12", giving 12. A name with no
     * dot, or one whose remainder is not an integer, yields 0. Such files compare equal to each
     * other and sort before positive numbers.
     */
    private int parseFileNumber(String fileName) {
        int result = 0;
        try {
            String section = fileName.substring(0, fileName.lastIndexOf('.'));
            section = section.replace(prefix, "");
            section = section.trim();
            section.replace(" ", "");
            result = Integer.parseInt(section);
        } catch (Exception e) {
            // Ignore and return 0
        }
        return result;
    }
}
