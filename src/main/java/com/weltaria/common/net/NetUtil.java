package com.weltaria.common.net;

import android.content.Context;

public class NetUtil {
    public static boolean isNetworkAvailable(Context context) { return false; }
}
