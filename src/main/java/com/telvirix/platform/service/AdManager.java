package com.telvirix.platform.service;

import android.app.Activity;
import com.dalranex.api.ResultCallback;

public class AdManager {
    private static final AdManager instance = new AdManager();
    public static AdManager getInstance() { return instance; }
    public void showBanner() { }
    public void hideBanner() { }
    public void showRewardVideo(Activity activity, String tagName, ResultCallback<Integer> callback) { }
    public boolean isInterstitialReady(Activity activity) { return false; }
    public boolean isVideoReady() { return false; }
}
