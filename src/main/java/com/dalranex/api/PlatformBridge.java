/*
 * Gives the game one flat set of static entry points and forwards each request to the ad, payment,
 * privacy, age-limit, statistics, share or channel helpers, often logging along the way. Most
 * methods are stateless pass-throughs. The shared state they read is the AppState flag and the
 * channel id held by ChannelManager, which the A/B/C/D variant checks compare against fixed ids.
 * Asynchronous results come back by registering the caller's listener in CallbackRegistry under
 * fixed keys, right after the request is started. isOverseas feeds the review choice, the CDN key
 * and the under-age checks, so the AppLocation setting steers all three.
 */
package com.dalranex.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalranex.api.callback.CallbackRegistry;
import com.weltaria.ad.AdsContantReader;
import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.ad.AdsManagerTemplateBase;
import com.weltaria.ad.IVideoButtonStatusCallback;
import com.weltaria.ad.IVideoPlayStatusCallback;
import com.weltaria.ad.PayManagerTemplate;
import com.weltaria.app.privacy.RecallPrivacyActivity;
import com.weltaria.app.util.DebugUtil;
import com.weltaria.common.AppConfig;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.age.AgeLimitHelper;
import com.weltaria.common.net.DomainManager;
import com.weltaria.common.net.NetUtil;
import com.weltaria.common.privacy.PrivacyHelper;
import com.weltaria.common.privacy.PrivacyManager;
import com.weltaria.common.utils.ChannelManager;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.DeviceHelper;
import com.weltaria.common.utils.DeviceUtil;
import com.weltaria.common.utils.MarketUtil;
import com.weltaria.common.utils.SdkInfo;
import com.weltaria.common.utils.StringConverter;
import com.weltaria.common.utils.TextHelper;
import com.weltaria.common.utils.TypeUtil;
import com.weltaria.common.utils.UserStatusHelper;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.helper.ShareHelper;
import com.weltaria.pay.PayManagerCom;
import com.wedobest.common.statistic.StatisticHelper;

import java.util.HashMap;

/**
 * Acts as a central bridge to platform-specific services and SDK wrappers.
 */
public class PlatformBridge {
    public static String encodeText(String data) {
        return StringConverter.encode(data);
    }

    public static void showPayExitDialog(Activity activity) {
        DebugUtil.log("显示联运退出框");
        PayManagerTemplate.getInstance().exit(activity);
    }

    public static void requestInAppReview(final Activity activity) {
        // runOnUiThread lets callers use this from any thread. When called off the UI thread, this
        // method returns before the review call runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The review class and its static reviewToGooglePlay method are found by name
                    // at runtime. If either is missing, the exception is only logged and no review
                    // is shown.
                    Class<?> cls = Class.forName("com.weltaria.third.manager.DBTInAppReview");
                    java.lang.reflect.Method method = cls.getMethod("reviewToGooglePlay");
                    // The receiver is null because the looked-up method is static.
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                    UserApp.LogD("游戏调用inAppReviewStatic应用内评价报错："+e.getMessage());
                }
            }
        });
    }

    public static String getOnlineConfig(String key, String defValue) {
        String cValue = defValue;
        // An empty defValue is replaced by the literal "default" before it is passed as the
        // fallback. A null defValue throws NullPointerException at isEmpty.
        if (defValue.isEmpty()) {
            cValue = "default";
        }
        return DomainManager.getInstance().getValue(key, cValue);
    }

    public static void hideBanner() {
        AdsManagerTemplateBase.hideBannerStatic();
    }

    public static void showFeedback(Activity activity) {
        BaseActivityHelper.showFeedback(activity);
    }

    public static boolean isAgreed() {
        return PrivacyManager.isAgreed();
    }

    public static boolean isPaySupported() {
        return PayManagerTemplate.getInstance().isSupportPayStatic();
    }

    public static String getChannel() {
        String channel = ChannelManager.getInstance().getChannel();
        DebugUtil.log("getChannel:"+channel);
        return channel;
    }

    public static boolean isOverseas() {
        // A missing AppLocation falls back to 0, which counts as at home, not overseas.
        return AppConfig.getInt("AppLocation", 0) == 1;
    }

    public static boolean isOldUser() {
        // Inverts the new-user check for the current app, so any user not counted as new is old.
        boolean flag =  !UserStatusHelper.getInstance().isNewUser(UserApp.curApp());
        DebugUtil.log("isOldUser:"+flag);
        return flag;
    }

    public static void showPrivacyPage(Activity activity) {
        PrivacyManager.show(activity,1,"",null);
    }

    public static void openOppoLeisureCenter() {
        DebugUtil.log("打开Oppo超休闲游戏中心");
        Activity act = (Activity) UserApp.curApp().getMainAct();
        // With no main activity, or one that is finishing, this returns before interstitials are
        // touched.
        if (act == null || act.isFinishing()) {
            DebugUtil.log("Activity为空");
            return;
        }
        // Interstitials are switched off before the jump is posted, and nothing in this method
        // switches them back on.
        CommonUtil.setAllowShowInter(false);
        act.runOnUiThread(new Runnable() {
            public void run() {
                PayManagerTemplate.getInstance().jumpLeisureSubject();
            }
        });
    }


    public static void showRewardVideo(Activity activity, int videoType, IVideoPlayStatusCallback listener) {
        // The result is not handed to showVideo. The listener is stored under the "afterVideo" key
        // after the video is requested.
        AdsManagerTemplate.getInstance().showVideo(activity,videoType);
        CallbackRegistry.getInstance().register("afterVideo",listener);
    }

    public static boolean isVideoAllowed() {
        return AdsManagerTemplateBase.isAllowShowVideo();
    }

    public static String restoreProduct(String product) {
        return PayManagerTemplate.restoreProductStatic(product);
    }


    public static boolean isHiddenCommentVersion(Context context) {
        String vertype = DebugUtil.getMetaData(context, "APPVER_TYPE");
        // Gives true only when the APPVER_TYPE meta-data is non-empty and contains HIDDEN_COMMENT0
        // anywhere in it. A missing or empty value gives false.
        return !TextUtils.isEmpty(vertype) && vertype.contains("HIDDEN_COMMENT0");
    }

    public static String getUmKey() {
        return SdkInfo.getInstance().getUmKey();
    }

    public static void trackEvent(String eventName, HashMap<String,Object> params) {
        // params must be non-null, because its toString is logged before the event is sent.
        DebugUtil.logWithTag("event","eventId:"+eventName+" params:"+params.toString());
        StatisticHelper.onEvent(eventName,params);
    }

    public static void manageSubscription() {
        PayManagerCom.getInstance().manageSubscriptionStatic("");
    }

    public static boolean isFlagEnabled() {
        // A static boolean field, so it reads false until something sets AppState.flagEnabled.
        return AppState.flagEnabled;
    }

    public static void removeAds() {
        AdsManagerTemplateBase.setRemoveAdsStatic();
    }

    public static int getLauncherDays() {
        return DeviceHelper.getInstance().getLauncherDays(UserApp.curApp());
    }

    public static int getChannelId() {
        int channelId = ChannelManager.getInstance().getChannelId();
        DebugUtil.log("getChannelId:"+channelId);
        return channelId;
    }

    public static String getOsLanguage(Context ct) {
        return DeviceUtil.getOsLanguage(ct);
    }

    public static boolean isOppoCenterAllowed() {
        boolean isLocal = AdsContantReader.getAdsContantValueBool("canShowOppoGameCenter", false);
        boolean isOnline = TypeUtil.toBoolean(BaseActivityHelper.getOnlineConfigParams("canShowOppoGameCenter"), true);
        // Both sources must agree. The local constant is read with default false, and the online
        // parameter is converted with fallback true.
        boolean flag = isLocal && isOnline;
        DebugUtil.log("判断是否Oppo超休闲游戏中心{local:"+isLocal+", online:"+isOnline+"}, return:"+flag);
        return flag;
    }
    /**
     * title becomes the share title, and the link is the store details page built from this app's
     * package name.
     */
    public static void shareStorePage(Context ct, String title) {
        // The link is built by appending the package name. For example, package com.example.game
        // gives ...details?id=com.example.game.
        String appUrl = "https://play.google.com/store/apps/details?id="+ct.getPackageName();
        shareLink(ct, title,appUrl);
    }

    public static void trackViewClick(String uiName, String action) {
        // Sends a view_click event whose map has exactly two keys, ui_name and click.
        HashMap<String,Object> params = newParamMap();
        params.put("ui_name",uiName);
        params.put("click",action);
        trackEvent("view_click",params);
    }
    public static boolean isXiaomiDevice(Activity activity) {
        // The decision comes from the app, not the hardware. A package name ending in .xm returns
        // true without checking the market name.
        if (activity.getPackageName().endsWith(".xm")) {
            return  true;
        }
        String channel = ChannelManager.getInstance().getMarketName();

        // Otherwise a market name equal to xiaomi, ignoring case, gives true. A null market name
        // gives false.
        if ("xiaomi".equalsIgnoreCase(channel)) {
            return  true;
        }
        return false;
    }

    @Nullable
    public static String filterSensitiveWords(String srcStr, String replaceStr) {
        // TextUtils.isEmpty covers both null and "", so either input yields "" rather than null.
        if (TextUtils.isEmpty(srcStr)) {
            return "";
        }

        if (null == replaceStr) {
            // A null replacement becomes "", so the found words are deleted rather than replaced.
            replaceStr = "";
        }

        // 先获取一下敏感词
        String check = GameActHelper.checkSensitiveWord(srcStr);
        // The checker's answer is read as either empty (no hits), one word, or several words
        // joined by commas.
        if (TextUtils.isEmpty(check)) {
            // 无敏感词
            return srcStr;
        } else if (check.contains(",")) {
            // 多个敏感词
            String[] sList = check.split(",");
            for (String s : sList) {
                // String.replace swaps every occurrence, not just the first. For example, src "ab
                // cd ab", check "ab,cd" and replacement "*" give "* * *".
                srcStr = srcStr.replace(s, replaceStr);
            }

            return srcStr;
        } else {
            // 一个敏感词
            return srcStr.replace(check, replaceStr);
        }
    }
    public static void showBanner(int showType, boolean adTop, int yOffset) {
        AdsManagerTemplateBase.showBannerStatic(showType,adTop,yOffset);
    }

    public static void restoreAds() {
        AdsManagerTemplateBase.setRestoreAds();
    }

    public static void trackDurationEvent(Context ct, String eventId, String eventLabel, int durationTime) {
        DebugUtil.logWithTag("onOldEventDuration","eventId:"+eventId+" label:"+eventLabel+" du:"+durationTime);
        StatisticHelper.onEventDuration(ct,eventId,eventLabel,1,durationTime);
    }

    public static int getLauncherCount() {
        return DeviceHelper.getInstance().getLauncherCount();
    }

    public static boolean isVariantB() {
        boolean isBVersion  = false;
        // With the flag on, the id is read straight from ChannelManager and returned without the
        // isB log line. With it off, getChannelId logs the read. Either way the answer is channel
        // id == 1.
        if (isFlagEnabled()) {
            return ChannelManager.getInstance().getChannelId() == 1;
        } else {
            isBVersion = getChannelId() == 1;
        }

        DebugUtil.log("isB:"+isBVersion);
        return isBVersion;
    }

    public static String checkSensitiveWord(String srcTxt) {
        return GameActHelper.checkSensitiveWord(srcTxt);
    }

    public static void checkVideoButtonStatus(IVideoButtonStatusCallback listener) {
        // Calls the listener exactly once, synchronously: 0 when video is not allowed, 1 when
        // allowed but not ready, 2 when allowed and ready on the main activity.
        if (AdsManagerTemplateBase.isAllowShowVideo()) {
            boolean isReady = AdsManagerTemplate.getInstance().isVideoReady(UserApp.curApp().getMainAct());
            if (isReady) {
                listener.onVideoButtonStatus(2);
            } else {
                listener.onVideoButtonStatus(1);
            }
        } else {
            listener.onVideoButtonStatus(0);
        }
    }

    public static void startSubscribe(String product, OrderCallback callback) {
        // The product is paired with a fixed label as the order description.
        PayManagerTemplate.newOrderInfoByGameStatic(product,"vip订阅");

        // The same callback is registered under three keys, for order start, platform success and
        // payment failure, so one OrderCallback instance receives every outcome of this order.
        CallbackRegistry.getInstance().register("startNewOrderCallback", callback);
        CallbackRegistry.getInstance().register("platSucceedCallback", callback);
        CallbackRegistry.getInstance().register("payFailedCallback", callback);
    }
    public static void openPermissionSettings(Activity activity) {
        // The page-open event is logged for every manufacturer, but only Xiaomi devices get a
        // screen opened; on others this returns after logging.
        trackPageOpen("privacySettings_page");
        // Build.MANUFACTURER is compared ignoring case, so "XIAOMI" and "xiaomi" both match.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(intent);
            } catch (Exception e) {
                // If the first MIUI editor cannot be started, the alternate editor class is tried
                // with the same action and package extra.
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", activity.getPackageName());
                    activity.startActivity(intent);
                } catch (Exception e1) {
                    // The last resort is the standard app-details settings page for this package.
                    // This call has no catch, so a failure here propagates to the caller.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            }
        }
    }

    public static void openRevokePrivacy(Activity activity) {
        // Logs the page open before starting the activity, which receives null as its last
        // argument.
        trackPageOpen("revokePrivacy_page");
        UserApp.startActivity(activity, RecallPrivacyActivity.class,false, null);
    }
    public static void showEligibleAgeAlert() {
        DebugUtil.log("showEligibleAgeAlertStatic");
        AgeLimitHelper.showEligibleAgeAlert((Activity) UserApp.curApp().getMainAct());
    }

    public static int getUnderAgeLevel() {
        int uLevel = 0;
        // The level stays 0 unless the under-age icon applies, meaning a domestic build running in
        // CN. In that case the helper's level is returned.
        if (isUnderAgeIconShown()) {
            uLevel = AgeLimitHelper.getUnderAgeLimitLevel();
        }
        DebugUtil.log("getUnderAgeLimitLevelStatic---level:"+uLevel);
        return uLevel;
    }

    public static boolean isVariantC() {
        boolean isCVersion = false;
        if (isFlagEnabled()) {
            // Same pattern as the other variant checks: with the flag on the id is returned
            // unlogged, otherwise it is logged. Variant C is channel id 2.
            return ChannelManager.getInstance().getChannelId() == 2;
        } else {
            isCVersion = getChannelId() == 2;
        }
        DebugUtil.log("isC:"+isCVersion);
        return isCVersion;
    }

    public static void querySubscription(String product,EventCallback callback) {
        // The product is sent with an empty second argument. The EventCallback is stored under
        // getSubscriptionResultCallBack after the request.
        PayManagerTemplate.getSubscriptionResultStatic(product,"");
        CallbackRegistry.getInstance().register("getSubscriptionResultCallBack", callback);
    }

    public static boolean isVariantA() {
        boolean isAVersion = false;
        // Variant A covers both id 0 and id -1. -1 is the id resetChannelForOldUser assigns, so
        // old users reset that way count as A.
        if (isFlagEnabled()) {
            int cid = ChannelManager.getInstance().getChannelId();
            return (cid == 0 || cid == -1);
        } else {
            // Off the flag, getChannelId is called twice, so the read is logged twice.
            isAVersion = (getChannelId() == 0 || getChannelId() == -1);
        }
        DebugUtil.log("isA:"+isAVersion);
        return isAVersion;
    }

    public static boolean isPrivacyShown(Activity activity) {
        return PrivacyHelper.isPrivacyShown(activity);
    }

    public static boolean isVariantD() {
        boolean isDVersion  = false;
        if (isFlagEnabled()) {
            // Variant D is channel id 3, with the same flag-dependent logging as B and C.
            return ChannelManager.getInstance().getChannelId() == 3;
        } else {
            isDVersion = getChannelId() == 3;
        }
        DebugUtil.log("isD:"+isDVersion);
        return isDVersion;
    }
    // 打开游戏评价
    public static void openRatingPage(Activity activity) {
        // Overseas builds get the reflective in-app review. Domestic builds open the store page
        // for this package and channel instead.
        if (isOverseas()) {
            requestInAppReview(activity);
        } else {
            openAppStore(activity);
        }
    }

    public static boolean isPayExitEnabled() {
        // The ShowPayExit constant defaults to false when it is absent.
        boolean isShowPayExit = AdsContantReader.getAdsContantValueBool("ShowPayExit", false);
        DebugUtil.log("判断是否显示联运退出框AdsContant-ShowPayExit:" + isShowPayExit);
        return isShowPayExit;
    }

    public static String getConfigOrDefault(Context ct, String key, String defValue) {
        String onlineConfigParams = BaseActivityHelper.getOnlineConfigParams(key);
        DebugUtil.log("getOnlineConfigParams key:" + key + " result:" + onlineConfigParams);
        // Only a null or empty online value falls back to defValue. Any other string, even
        // whitespace, is returned as it is.
        if (TextUtils.isEmpty(onlineConfigParams)) {
            return defValue;
        } else {
            return onlineConfigParams;
        }

    }

    public static void setChannelId(int id) {
        DebugUtil.log("setChannelId:"+id);
        ChannelManager.getInstance().setChannelId(id);
    }

    public static String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    private static HashMap<String,Object> newParamMap() {
        // A new map per event keeps one event's parameters from leaking into the next.
        return new HashMap<>();
    }
    public static String getCdnHost() {
        // The key depends only on isOverseas: cdn-xjp when AppLocation is 1, otherwise cdn-hz.
        String key = isOverseas()?"cdn-xjp":"cdn-hz";
        return fetchCdnDomain(key);
    }
    public static boolean isNetworkAvailable(Context ct) {
        return NetUtil.isNetworkAvailable(ct);
    }

    public static boolean showInterstitialAd(Activity act, String showType) {
        // A null or empty showType is normalized to "" before the call.
        if (TextUtils.isEmpty(showType)) {
            showType = "";
        }
        AdsManagerTemplate.getInstance().showInterstitialAtOnce(showType);
        // Returns true whatever the ad manager does, so the result does not tell whether an ad
        // appeared.
        return true;
    }

    public static void trackPageOpen(String scene) {
        HashMap<String,Object> params = newParamMap();
        // Sends a ui_open event whose only key is ui_name.
        params.put("ui_name",scene);
        trackEvent("ui_open", params);
    }

    public static void openAppStore(Activity activity) {
        // getChannel also logs the channel it returns; false is forwarded as the last argument.
        MarketUtil.openAppStore(activity, activity.getPackageName(), getChannel(), false);
    }
    public static String getAgeTip(int type) {
        String sharedStr = "";
        // The tip is built only when the under-age icon is not shown. When it is shown, sharedStr
        // stays "" and only the fixed notice is returned.
        if (!isUnderAgeIconShown()) {
            // Looks up the string resource named shilingtishi by name at runtime. If that resource
            // does not exist, the identifier is 0 and getString throws.
            String defalutDhilingtishi = UserApp.curApp().getResources().getString(UserApp.curApp().getResources().getIdentifier("shilingtishi", "string", UserApp.curApp().getPackageName()));
            int underAgeLimitLevel = AgeLimitHelper.getUnderAgeLimitLevel();
            DebugUtil.log("获取适龄提示, defalutDhilingtishi" + defalutDhilingtishi + ",underAgeLimitLevel:" + underAgeLimitLevel);
            // Level 0, an empty template, or a template without the _age_ placeholder all give an
            // empty tip.
            if (underAgeLimitLevel == 0 || TextUtils.isEmpty(defalutDhilingtishi) || !defalutDhilingtishi.contains("_age_")) {
                sharedStr = "";
            } else {
                // Each _age_ is replaced by the level, so a template containing _age_ with level
                // 12 gets 12 in its place.
                sharedStr = defalutDhilingtishi.replace("_age_", String.valueOf(underAgeLimitLevel));
            }
        }

        if (type == 1 && !TextUtils.isEmpty(sharedStr)) {
            // Type 1 removes every line feed so the tip fits on one line. Other types keep the
            // line breaks.
            sharedStr = sharedStr.replaceAll("\n","");
        }
        DebugUtil.log("获取适龄提示："+sharedStr);
        // The fixed notice always comes first, and the age tip, possibly empty, is appended
        // directly after it.
        return "抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。" + sharedStr;
    }

    public static void shareLink(Context ct, String title, String pkgUrl) {
        // Forwards share platform 0, an empty subject, the title as text, the link, and a
        // one-element array holding "".
        ShareHelper.shareApp(0, "", title, pkgUrl, new String[]{""});
    }
    public static void resetChannelForOldUser() {
        // Moves only old users to channel id -1, which isVariantA treats as A. New users keep
        // their current id.
        if (isOldUser()) {
            setChannelId(-1);
        }
    }

    public static void openPrivacyPolicy(Activity activity) {
        PrivacyHelper.gotoPrivacyPolicyStatic(activity);
    }

    public static boolean isUnderAgeIconShown() {
        boolean _showUnderAgeIcon = false;
        // True only when all three hold: not overseas, device country code cn (ignoring case), and
        // the ShowUnderAgeIcon constant, which defaults to true. A domestic CN build without that
        // constant therefore shows the icon.
        if (!isOverseas()) {
            String cc = DeviceUtil.getCountryCode(UserApp.curApp());
            if ("cn".equalsIgnoreCase(cc)) {
                _showUnderAgeIcon = AdsContantReader.getAdsContantValueBool("ShowUnderAgeIcon", true);
            }
        }
        DebugUtil.log("isShowUnderAgeIconStatic:"+_showUnderAgeIcon);
        return _showUnderAgeIcon;
    }

    public static void openTermsOfService(Activity activity) {
        PrivacyHelper.gotoTermsServiceStatic(activity);
    }

    public static boolean isShareEnabled() {
        // Sharing is on unless the ShowShare constant is explicitly false.
        return AdsContantReader.getAdsContantValueBool("ShowShare", true);
    }

    public static String decryptText(String text, String key, String iv) {
        return TextHelper.decrypt(text, key, iv);
    }

    public static String fetchCdnDomain(String key) {
        // Logs the key before the lookup and the result after it, so a missing domain still shows
        // up in the log.
        DebugUtil.logWithTag("WeltariaProxy", "getGameCDNDomainStatic---key:" + key);
        String result = DomainManager.getInstance().getCdnDomain(key);
        DebugUtil.logWithTag("WeltariaProxy", "getGameCDNDomainStatic---result:" + result);
        return result;
    }


}
