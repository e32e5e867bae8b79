package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from a context.
 */
public class ActivityStarter {

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
