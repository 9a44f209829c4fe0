/*
 * Stand-in for the ad networks' banner and ad settings (not rebuilt). The banner is a plain view
 * tagged "banner" on the main activity; "remove ads" is kept in the SharedPreferences file "ads"
 * and hides it until ads are restored. Rewarded videos are always allowed.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltaria.common.UserApp;

public class AdsManagerTemplateBase {
    private static boolean bannerOn;

    public static void hideBannerStatic() {
        bannerOn = false;
        updateBanner();
    }

    public static void showBannerStatic(int showType, boolean adTop, int yOffset) {
        Activity act = (Activity) UserApp.curApp().getMainAct();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, adTop ? Gravity.TOP : Gravity.BOTTOM);
        params.topMargin = params.bottomMargin = yOffset;
        View banner = act.getWindow().getDecorView().findViewWithTag("banner");
        if (banner == null) {
            banner = new TextView(act);
            banner.setTag("banner");
            ((TextView) banner).setText("Ad");
            act.addContentView(banner, params);
        }
        banner.setLayoutParams(params);
        bannerOn = true;
        updateBanner();
    }

    public static boolean isAllowShowVideo() {
        return true;
    }

    public static void setRemoveAdsStatic() {
        prefs().edit().putBoolean("removeAds", true).apply();
        updateBanner();
    }

    public static void setRestoreAds() {
        prefs().edit().putBoolean("removeAds", false).apply();
        updateBanner();
    }

    private static void updateBanner() {
        Activity act = (Activity) UserApp.curApp().getMainAct();
        View banner = act.getWindow().getDecorView().findViewWithTag("banner");
        if (banner != null) {
            banner.setVisibility(bannerOn && !prefs().getBoolean("removeAds", false) ? View.VISIBLE : View.GONE);
        }
    }

    private static SharedPreferences prefs() {
        return UserApp.curApp().getSharedPreferences("ads", Context.MODE_PRIVATE);
    }
}
