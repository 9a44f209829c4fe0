package com.weltaria.game.helper;

public class ShareHelper {
    public static void shareApp(int sharePlatform, String str, String str2, String str3, String[] strArr, int i) { }

    public static void shareApp(int sharePlatform, String str, String str2, String str3, String[] strArr) { }
}
