package util.common;

import android.util.Log;

public class Logger
{
    // messages are written only while this flag is false
    public static boolean enabled = true;
    public static String  tag;

    public static void configure(String tag, boolean enabled)
    {
        Logger.tag = tag;
        Logger.enabled = enabled;
    }

    public static void info(String s)
    {
        if (!isEnabled())
            Log.i(buildTag(null), s);
    }

    public static void warn(String s, Object... aobj)
    {
        if (!isEnabled())
            Log.w(buildTag(null), String.format(s, aobj));
    }

    public static void error(String s, Object... aobj)
    {
        if (!isEnabled())
            Log.e(buildTag(null), String.format(s, aobj));
    }

    public static void info(String category, String s)
    {
        if (!isEnabled())
            Log.i(buildTag(category), s);
    }

    public static void info(String s, Object... aobj)
    {
        if (!isEnabled())
            Log.i(buildTag(null), String.format(s, aobj));
    }

    /**
     * Builds "slogger/<tag>/<category>", e.g. tag "app" with a null category gives
     * "slogger/app/nullTag". configure must set tag first, since tag.length() is read.
     */
    public static String buildTag(String category)
    {
        // 8 is the length of "slogger/"; 32 is room for the category.
        StringBuilder stringbuilder = new StringBuilder(8 + tag.length() + 32);
        stringbuilder.append("slogger/");
        stringbuilder.append(tag);
        stringbuilder.append("/");
        if (category == null)
            category = "nullTag";
        stringbuilder.append(category);
        return stringbuilder.toString();
    }

    public static void verbose(String s)
    {
        if (!isEnabled())
            Log.v(buildTag(null), s);
    }

    public static void verbose(String s, Object... aobj)
    {
        if (!isEnabled())
            Log.v(buildTag(null), String.format(s, aobj));
    }

    /**
     * Returns the raw flag. Every log method writes only when this is false.
     */
    public static boolean isEnabled()
    {
        return enabled;
    }

}
