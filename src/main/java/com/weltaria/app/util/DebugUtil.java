package com.weltaria.app.util;

import android.content.Context;

public class DebugUtil {
    public static void log(String msg) { }
    public static void logWithTag(String tag, String msg) { }
    public static String getMetaData(Context context, String key) { return null; }
}
