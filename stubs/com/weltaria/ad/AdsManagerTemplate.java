/*
 * Stand-in for the ad networks' rewarded videos and interstitials (not rebuilt). It fills like a
 * network that has ads: a video and an interstitial are ready from the app's start, and once one
 * is shown the next is loaded at once. Only a test's own emptyFill leaves the app's run without
 * ads. A video answers after the call returns, through the callback registered under
 * "afterVideo": 1 when it was shown, 0 when it failed. An interstitial is a dialog on the main
 * activity, shown only while CommonUtil allows interstitials.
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
    private UserApp emptied;

    public static AdsManagerTemplate getInstance() {
        return instance;
    }

    /** Tests only: the network has no ads to fill for the rest of this run of the app. */
    public void emptyFill() {
        emptied = UserApp.curApp();
    }

    private boolean filled() {
        return emptied != UserApp.curApp();
    }

    public void showVideo(Activity activity, int videoType) {
        int status = filled() ? 1 : 0;
        new Handler(Looper.getMainLooper()).post(() -> CallbackRegistry.getInstance()
                .<IVideoPlayStatusCallback>get("afterVideo").onVideoPlayStatus(status));
    }

    public boolean isVideoReady(Context context) {
        return filled();
    }

    public boolean isInterstitialReady() {
        return filled() && CommonUtil.isAllowShowInter();
    }

    public void showInterstitialAtOnce(String showType) {
        if (isInterstitialReady()) {
            new AlertDialog.Builder(UserApp.curApp().getMainAct()).setMessage("Ad " + showType).show();
        }
    }
}
