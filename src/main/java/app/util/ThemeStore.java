package app.util;

import android.content.Context;

/**
 * The one store of the video maker's themes, made with the app's context.
 */
public class ThemeStore {
    private static ThemeStore instance;

    public final Context context;

    private ThemeStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ThemeStore getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeStore(context);
        }
        return instance;
    }
}
