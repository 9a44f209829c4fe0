package com.weltaria.ad;

import android.app.Activity;
import android.content.Context;

public class AdsManagerTemplate {
    private static final AdsManagerTemplate instance = new AdsManagerTemplate();
    public static AdsManagerTemplate getInstance() { return instance; }
    public void showVideo(Activity activity, int videoType) { }
    public boolean isVideoReady(Context context) { return false; }
    public void showInterstitialAtOnce(String showType) { }
}
