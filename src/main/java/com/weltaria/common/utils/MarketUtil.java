package com.weltaria.common.utils;

import android.content.Context;

public class MarketUtil {
    public static void openAppStore(Context context, String packageName, String channel, boolean flag) { }
}
