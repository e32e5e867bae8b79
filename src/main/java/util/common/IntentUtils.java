/*
 * Opens an app, or its store listing when it is not installed. launchAppOrStore starts an
 * installed app by its package id and otherwise goes to the store listing. Both store helpers
 * build a market URI and a web URI for the same listing. startStoreIntent prefers the Play Store
 * app and falls back to a browser view intent.
 */
package util.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;

public class IntentUtils
{
    public static void launchAppOrStore(Context context, String appId, String trackingInfo)
    {
        try
        {
            // Serves only as an installed check: it throws NameNotFoundException when appId is not
            // installed, which sends control to the store path.
            context.getPackageManager().getApplicationInfo(appId, 0);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appId);
            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e)
        {
            openStoreWithFallback(context, appId, trackingInfo);
        }
    }

    public static void openStore(Context context, String appId)
    {
        startStoreIntent(context,
                Uri.parse("market://details?id=" + appId),
                Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
    }

    public static void openStoreWithFallback(Context context, String appId, String trackingInfo)
    {
        // trackingInfo is appended right after the id, so it must start with its own separator;
        // for example appId "a.b" with "&x=1" gives id=a.b&x=1.
        startStoreIntent(context,
                Uri.parse("market://details?id=" + appId + trackingInfo),
                Uri.parse("https://play.google.com/store/apps/details?id=" + appId + trackingInfo));
    }

    public static void startStoreIntent(Context context, Uri intentUri, Uri webUri)
    {
        Intent intent = new Intent("android.intent.action.VIEW", intentUri);
        List<ResolveInfo> list;
        Iterator<ResolveInfo> iterator;
        // Lists every activity that can view the market URI; the loop takes the first one whose
        // package is the Play Store app and pins the intent to that component.
        list = context.getPackageManager().queryIntentActivities(intent, 0);
        iterator = list.iterator();
        do
        {
            // The loop ends when the list runs out with no store match, including when it is
            // empty, and the browser fallback below then runs; a match returns right after
            // starting the store app.
            if (!iterator.hasNext())
                break;
            ResolveInfo resolveinfo = iterator.next();
            if (resolveinfo.activityInfo.applicationInfo.packageName.equals
                    ("com.android.vending"))
            {
                ActivityInfo activityinfo = resolveinfo.activityInfo;
                ComponentName componentname =
                        new ComponentName(activityinfo.applicationInfo.packageName,
                                activityinfo.name);
                // NEW_TASK lets a non-Activity context start it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentname);
                context.startActivity(intent);
                return;
            }
        } while (true);
        // no Play Store app: open the store page in a browser
        Intent webIntent = new Intent("android.intent.action.VIEW", webUri);
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);
    }
}
