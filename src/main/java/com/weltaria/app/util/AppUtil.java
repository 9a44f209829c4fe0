package com.weltaria.app.util;

import android.content.Context;

public class AppUtil {
    public static String getVersionName(Context context) { return null; }
    public static void log(String tag, String msg) { }
    public static void printLog(String msg) { }
}
