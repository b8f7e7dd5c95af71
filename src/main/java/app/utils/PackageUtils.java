/*
 * Android helpers that read a string preference, check whether an app can be launched, log an
 * event, and open an app or a fallback page. openAppOrStore first looks for the package's launch
 * intent. If there is none, it checks the package against a fixed list to choose between the
 * caller's URL and the store listing.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PackageUtils {

    private static final String[] monthAbbreviations = new String[]{"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};

    public static String getPreferenceString(Context context, String preferenceFileName, String key) {
         SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
         // A missing key yields an empty string rather than null.
         return sharedPreferences.getString(key, "");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // True only when the package has a launch intent, so an installed app with no launcher
        // entry reports false.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Builds a fresh list on each call; its one entry is the only package that falls back to the
     * caller's URL.
     */
    private static ArrayList getKnownPackages() {
        final ArrayList list = new ArrayList();
        list.add("com.ea.gameinfo");
        return list;
    }

    public static void trackEvent(String tag, String message) {
        Log.d(tag, message);
    }


    public static void openAppOrStore(Context context, String packageName, String url) {
        final ArrayList<String> knownPackages = getKnownPackages();
        Iterator<String> iterator = knownPackages.iterator();
        boolean isKnown = false;
        while (iterator.hasNext()) {
            final String s = iterator.next();
            // The list is never empty, so a null packageName throws here before any lookup.
            if (packageName.equals(s)) {
                isKnown = true;
                break;
            }
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            if (isKnown) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
            }
        }

        // Needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
