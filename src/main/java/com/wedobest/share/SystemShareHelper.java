package com.wedobest.share;

public class SystemShareHelper {
    private static final SystemShareHelper instance = new SystemShareHelper();
    public static SystemShareHelper getInstance() { return instance; }
    public void init() { }
}
