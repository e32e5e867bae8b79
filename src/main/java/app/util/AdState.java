package app.util;

/**
 * Whether a full-screen ad is on the screen.
 */
public class AdState {
    public static boolean isShowing;
}
