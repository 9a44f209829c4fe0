/*
 * Writes debug-level log lines and looks up manifest meta-data values; AppConfig, PrivacyHelper,
 * ChannelManager and SdkInfo read those values as the app's settings.
 */
package com.weltaria.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class DebugUtil {
    private static final String TAG = "DebugUtil";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * The app's settings: the manifest's meta-data value under key as text, or null when it is
     * absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.get answers null for a missing key, and checking that first keeps
            // String.valueOf from turning it into the text "null".
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            // A value of any stored type becomes text: an integer meta-data value 18 comes back as
            // "18", which AppConfig.getInt then parses.
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
