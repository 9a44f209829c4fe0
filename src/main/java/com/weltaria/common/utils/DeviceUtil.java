package com.weltaria.common.utils;

import android.content.Context;

public class DeviceUtil {
    public static String getDeviceInfo(Context context) { return null; }
    public static String getAppChannel() { return null; }
    public static String getCountryCode(Context context) { return null; }
}
