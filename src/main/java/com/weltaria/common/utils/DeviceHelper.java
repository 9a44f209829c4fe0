package com.weltaria.common.utils;

import android.content.Context;

public class DeviceHelper {
    private static final DeviceHelper instance = new DeviceHelper();
    public static DeviceHelper getInstance() { return instance; }
    public int getRegionCode(Context context) { return 0; }
    public int getPlatformCode() { return 0; }
}
