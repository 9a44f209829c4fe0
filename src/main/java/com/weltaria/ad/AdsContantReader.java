package com.weltaria.ad;

public class AdsContantReader {
    public static boolean getAdsContantValueBool(String key, boolean def) { return def; }
}
