package com.weltaria.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtil {
    /** Opens the store listing of packageName in the store app; channel and flag are not used. */
    public static void openAppStore(Context context, String packageName, String channel, boolean flag) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
