/*
 * Static helpers that read the installed version name from the package manager and write
 * debug-level log lines, either under a given tag or under the fixed tag AppUtil.
 */
package com.weltaria.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtil {
    private static final String TAG = "AppUtil";

    /** The app's version name, or "" when its package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The result is an empty string, not null, so callers can display it or join it to
            // text without a null check.
            return "";
        }
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void printLog(String msg) {
        Log.d(TAG, msg);
    }
}
