package com.weltaria.ad;

public class AdsManagerTemplateBase {
    public static void hideBannerStatic() { }
    public static void showBannerStatic(int showType, boolean adTop, int yOffset) { }
    public static boolean isAllowShowVideo() { return false; }
    public static void setRemoveAdsStatic() { }
    public static void setRestoreAds() { }
}
