/*
 * Singleton that forwards the Dart side's ad requests to PlatformBridge; for the interstitial, it
 * first asks AdsManagerTemplate whether one is ready.
 */
package com.telvirix.platform.service;

import android.app.Activity;

import com.dalranex.api.PlatformBridge;
import com.dalranex.api.ResultCallback;
import com.weltaria.ad.AdsManagerTemplate;

/**
 * The ads that the Dart side asks for, through PlatformBridge's ad calls.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /** A banner at the bottom of the screen. */
    public void showBanner() {
        PlatformBridge.showBanner(0, false, 0);
    }

    public void hideBanner() {
        PlatformBridge.hideBanner();
    }

    /** Shows a rewarded video; callback gets the status that the video ends with. */
    public void showRewardVideo(Activity activity, String tagName, ResultCallback<Integer> callback) {
        PlatformBridge.showRewardVideo(activity, 0, status -> callback.onResult(status));
    }

    /** Shows an interstitial when one is ready; true when it was. */
    public boolean isInterstitialReady(Activity activity) {
        // The && short-circuits: nothing is shown when no interstitial is ready.
        return AdsManagerTemplate.getInstance().isInterstitialReady()
                && PlatformBridge.showInterstitialAd(activity, "");
    }

    public boolean isVideoReady() {
        boolean[] ready = new boolean[1];
        // Status 2 counts as ready. The one-element array lets the lambda set a value, since a
        // lambda cannot assign a local variable; false is returned unless the callback has set it
        // to true.
        PlatformBridge.checkVideoButtonStatus(status -> ready[0] = status == 2);
        return ready[0];
    }
}
