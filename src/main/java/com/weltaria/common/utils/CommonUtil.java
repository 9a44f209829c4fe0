package com.weltaria.common.utils;

public class CommonUtil {
    public static void setAllowShowInter(boolean allow) { }
}
