/*
 * A singleton that reads the key UMENG_APPKEY from the manifest meta-data, answering null when the
 * entry is absent.
 */
package com.weltaria.common.utils;

import com.weltaria.app.util.DebugUtil;
import com.weltaria.common.UserApp;

public class SdkInfo {
    private static final SdkInfo instance = new SdkInfo();

    public static SdkInfo getInstance() {
        return instance;
    }

    /** The UM key: the app setting UMENG_APPKEY. */
    public String getUmKey() {
        return DebugUtil.getMetaData(UserApp.curApp(), "UMENG_APPKEY");
    }
}
