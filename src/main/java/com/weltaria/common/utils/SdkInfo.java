package com.weltaria.common.utils;

public class SdkInfo {
    private static final SdkInfo instance = new SdkInfo();
    public static SdkInfo getInstance() { return instance; }
    public String getVersion() { return null; }
}
