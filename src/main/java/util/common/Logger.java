/*
 * Static wrapper over android.util.Log that tags messages with one shared tag. configure sets that
 * tag and the mute flag. Each level method checks isMuted first, so muted calls skip String.format
 * entirely. Tags take the form slogger/<tag>/<category>.
 */
package util.common;

import android.util.Log;

public class Logger
{
    // messages are written only while this flag is false
    public static boolean muted = true;
    /**
     * Must be set through configure before any unmuted log call, because buildTag reads
     * tag.length().
     */
    public static String  tag;

    public static void configure(String tag, boolean muted)
    {
        Logger.tag = tag;
        Logger.muted = muted;
    }

    public static void info(String message)
    {
        if (!isMuted())
            Log.i(buildTag(null), message);
    }

    public static void warn(String message, Object... args)
    {
        if (!isMuted())
            Log.w(buildTag(null), String.format(message, args));
    }

    public static void error(String message, Object... args)
    {
        if (!isMuted())
            Log.e(buildTag(null), String.format(message, args));
    }

    public static void info(String category, String message)
    {
        if (!isMuted())
            Log.i(buildTag(category), message);
    }

    /**
     * A call with exactly two String arguments resolves to the category overload above rather than
     * to this varargs one.
     */
    public static void info(String message, Object... args)
    {
        if (!isMuted())
            Log.i(buildTag(null), String.format(message, args));
    }

    public static String buildTag(String category)
    {
        // Capacity covers the 8-character prefix, the tag and up to 32 category characters; longer
        // input just grows the builder. Example: tag "app" with a null category gives
        // "slogger/app/nullTag".
        StringBuilder stringbuilder = new StringBuilder(8 + tag.length() + 32);
        stringbuilder.append("slogger/");
        stringbuilder.append(tag);
        stringbuilder.append("/");
        if (category == null)
            category = "nullTag";
        stringbuilder.append(category);
        return stringbuilder.toString();
    }

    public static void verbose(String message)
    {
        if (!isMuted())
            Log.v(buildTag(null), message);
    }

    public static void verbose(String message, Object... args)
    {
        if (!isMuted())
            Log.v(buildTag(null), String.format(message, args));
    }

    public static boolean isMuted()
    {
        return muted;
    }

}
