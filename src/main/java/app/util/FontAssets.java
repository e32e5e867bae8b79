package app.util;

/**
 * Font files under assets/fonts.
 */
public class FontAssets {
    public static String[] fileNames = {"DejaVuSerifCondensed-Bold.ttf", "DejaVuSerif-Italic.ttf", "DejaVuSansMono.ttf"};
}
