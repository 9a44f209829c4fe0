package com.weltaria.route.share;

public interface ShareProvider {
    void init();

    void shareApp(int sharePlatform, String str, String str2, String str3, String[] strArr, int i);

    void shareApp(int sharePlatform, String str, String str2, String str3, String[] strArr);
}
