/*
 * Stand-in for the ad networks' rewarded videos and interstitials (not rebuilt). No ad is filled
 * until a test loads one (loadVideo, loadInterstitial); showing an ad uses up its fill. A video
 * answers after the call returns, through the callback registered under "afterVideo": 1 when it was
 * shown, 0 when it failed. An interstitial is a dialog on the main activity, shown only while
 * CommonUtil allows interstitials.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalranex.api.callback.CallbackRegistry;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.CommonUtil;

public class AdsManagerTemplate {
    private static final AdsManagerTemplate instance = new AdsManagerTemplate();
    private boolean video;
    private boolean interstitial;

    public static AdsManagerTemplate getInstance() {
        return instance;
    }

    /** Tests only: a video is filled. */
    public void loadVideo() {
        video = true;
    }

    /** Tests only: an interstitial is filled. */
    public void loadInterstitial() {
        interstitial = true;
    }

    public void showVideo(Activity activity, int videoType) {
        int status = video ? 1 : 0;
        video = false;
        new Handler(Looper.getMainLooper()).post(() -> CallbackRegistry.getInstance()
                .<IVideoPlayStatusCallback>get("afterVideo").onVideoPlayStatus(status));
    }

    public boolean isVideoReady(Context context) {
        return video;
    }

    public boolean isInterstitialReady() {
        return interstitial && CommonUtil.isAllowShowInter();
    }

    public void showInterstitialAtOnce(String showType) {
        if (isInterstitialReady()) {
            interstitial = false;
            new AlertDialog.Builder(UserApp.curApp().getMainAct()).setMessage("Ad " + showType).show();
        }
    }
}
