/*
 * Connects a Flutter MethodChannel to Android-side services: ads, billing, sharing, analytics,
 * privacy pages, sensitive-word checks, local notifications and configuration values. initChannel
 * builds the channel and registers a handler that passes every incoming call to dispatchCall.
 * dispatchCall matches the method name against a fixed chain of strings and hands the call, its
 * Result and the Activity captured at init time to a handler method. A handler reads named
 * arguments, calls into PlatformBridge, AdManager, BillingManager, ShareUtil or
 * NotificationHelper, and answers the Result either at once or from a callback when the work is
 * asynchronous. methodChannel is the only instance state, and sendEvent needs initChannel to have
 * run first before it can push anything to Dart.
 */
package com.telvirix.platform.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalranex.api.AppState;
import com.dalranex.api.LoginCallback;
import com.dalranex.api.PlatformBridge;
import com.dalranex.api.ResultCallback;
import com.dalranex.api.StatusCallback;
import com.telvirix.platform.service.AdManager;
import com.telvirix.platform.service.BillingManager;
import com.weltaria.app.base.AppBaseApp;
import com.weltaria.app.util.AppUtil;
import com.weltaria.app.util.EventReporter;
import com.weltaria.common.UserApp;
import com.weltaria.common.managers.BuglyManager;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.game.GameActHelper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Set;

public class PlatformHelper {

    /**
     * Null until initChannel runs. It is reassigned on every initChannel call, so sendEvent always
     * targets the most recently created channel.
     */
    public MethodChannel methodChannel;

    public PlatformHelper() {
    }


    /**
     * The anonymous handler captures this activity, so every later Dart call is served with this
     * same Activity. Calling initChannel again with a new activity replaces both the channel and
     * the captured activity.
     */
    public void initChannel(Activity activity, BinaryMessenger messenger) {
        methodChannel = new ChannelFactory(messenger).createChannel();
        methodChannel.setMethodCallHandler(
                new MethodCallHandler() {
                    @Override
                    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
                        // The boolean that dispatchCall returns is ignored here, so an unmatched
                        // method name leaves the Result unanswered by this class.
                        dispatchCall(activity, call, result);
                    }
                });
    }

    public void getLauncherDays(@NonNull MethodCall call, @NonNull Result result) {
        // String.valueOf turns the bridge value into text, so Dart always receives a String; for
        // example a numeric 3 arrives as "3".
        String json = String.valueOf(PlatformBridge.getLauncherDays());
        result.success(json);
    }

    public void showFeedback(@NonNull Result result, Activity activity) {
        PlatformBridge.showFeedback(activity);
        // The reply of 1 is sent right after the feedback call returns. It does not signal that
        // the user completed anything.
        result.success(1);
    }

    public void showBanner(@NonNull Result result) {

        AdManager.getInstance().showBanner();
        result.success(1);
    }

    public void shareImageFacebook(Activity activity, @NonNull MethodCall call, @NonNull Result result) {
        String imagePath = call.argument("imagePath");
        // imagePath is null when Dart omits the argument, and it is forwarded unchanged. The
        // boolean outcome is sent as 1 or 0, not as true or false.
        boolean suc = com.weltaria.app.util.ShareUtil.shareImageToFacebook(activity, imagePath);
        result.success(suc ? 1 : 0);
    }

    public void getVersionName(MethodCall call, Result result, Activity activity) {
        String versionName = AppUtil.getVersionName(activity);
        result.success(versionName);
    }

    /**
     * The Result is answered only inside the reward-video callback, so the Dart future stays
     * pending until AdManager reports a status. That Integer status is passed through without
     * mapping.
     */
    public void showVideoAd(@NonNull MethodCall call, @NonNull final Result result, Activity activity) {

        String tagName = call.argument("videoName");

        AdManager.getInstance().showRewardVideo(activity, tagName, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer status) {
                result.success(status);
            }
        });
    }

    public void hiddenBanner(@NonNull Result result) {
        AdManager.getInstance().hideBanner();
        result.success(1);
    }

    /**
     * Synchronous, unlike subscribe. The outcome is logged through EventReporter before the reply
     * is sent. For example, a successful restore of "gem" yields
     * {"sku":"gem","status":1,"expiresDate":"","result":1}, and a failed one yields status -1 and
     * result 2.
     */
    public void restoreProduct(@NonNull MethodCall call, @NonNull Result result, Activity activity) {
        String productId = call.argument("productId");
        boolean hasFinshed = BillingManager.getInstance().restoreProduct(productId);
        String json = buildResultJson(productId, hasFinshed ? 1 : -1, "", hasFinshed);
        EventReporter.report("restoreProduct", json);
        result.success(json);
    }

    public void needSZFExit(@NonNull Result result) {
        // Replies 1 when isPayExitEnabled is true, otherwise 0.
        result.success(PlatformBridge.isPayExitEnabled() ? 1 : 0);
    }

    public void getUserLauncherCount(@NonNull MethodCall call, @NonNull Result result) {
        int count = PlatformBridge.getLauncherCount();
        result.success(count);
    }

    public void subscribe(@NonNull MethodCall call, @NonNull final Result result, Activity activity) {

        String productId = call.argument("productId");
        // The reply comes only from onFail or onStatus, because onSuccess has an empty body. A
        // successful subscription therefore reaches Dart through onStatus.
        BillingManager.getInstance().subscribe(productId, new StatusCallback() {
            @Override
            public void onSuccess(String orderId) {

            }

            @Override
            public void onFail(String msg, String error) {
                // On failure the message string goes into the "sku" slot of the JSON, with status
                // -1 and result 2.
                String json = buildResultJson(msg, -1, "", false);
                EventReporter.report("payFailed", json);
                result.success(json);
            }

            @Override
            public void onStatus(String productId, int status, String expiry) {

                // productId, status and expiry come from the billing callback, not from the Dart
                // arguments, and result is always 1 on this path.
                String json = buildResultJson(productId, status, expiry, true);
                EventReporter.report("paySucess", json);
                result.success(json);
            }
        });
    }

    public void exitOtherSDK(Activity activity, @NonNull Result result) {
        // exitApp is set before the dialog is shown, so the flag is already true while the dialog
        // is visible. The reply of 1 follows at once, without waiting for the user's choice.
        AppBaseApp.exitApp = true;
        PlatformBridge.showPayExitDialog(activity);

        result.success(1);
    }

    public void jumpPrivacySetting(@NonNull MethodCall call, @NonNull Result result) {
        // The activity comes from UserApp.curApp().getMainAct() rather than the channel's captured
        // activity. The cast assumes getMainAct returns an Activity.
        PlatformBridge.openPermissionSettings(((Activity) (UserApp.curApp().getMainAct())));
        result.success(1);
    }

    public void getOnlineParams(@NonNull MethodCall call, @NonNull Result result, Activity activity) {
        String key = call.argument("key");
        String def = call.argument("def");

        // def is passed as the fallback, so the reply can be null when both the config value and
        // def are absent.
        String value = PlatformBridge.getConfigOrDefault(activity, key, def);
        result.success(value);
    }

    public void onOldEventDuration(@NonNull MethodCall call, Result result, Activity activity) {
        String eventID = call.argument("eventId");
        String param = call.argument("gameName");
        // Replies 0 and tracks nothing when du_ms is absent. A present value arrives as Integer or
        // Long and is narrowed with intValue before tracking.
        Number duration = call.argument("du_ms");
        if (duration != null) {
            PlatformBridge.trackDurationEvent(AppBaseApp.cur(), eventID, param, duration.intValue());
            result.success(1);

        } else {
            result.success(0);
        }

    }

    public void exitGame(@NonNull Result result) {
        // The flag is set before doAppExit runs, so any code that checks exitApp during the exit
        // already sees true.
        AppBaseApp.exitApp = true;
        AppBaseApp.cur().doAppExit();
    }

    /**
     * Builds a fixed four-field JSON object by string concatenation. For example,
     * buildResultJson(null, -1, null, false) returns
     * {"sku":"","status":-1,"expiresDate":"","result":2}.
     */
    public String buildResultJson(String productId, int status, String date, boolean isHasBuy) {
        StringBuilder sbBuilder = new StringBuilder();
        sbBuilder.append("{");
        sbBuilder.append("\"sku\":");
        // A null productId or date becomes "" so the output never contains the text null inside
        // quotes.
        if (productId == null) productId = "";
        sbBuilder.append("\"" + productId + "\"");
        sbBuilder.append(",");

        sbBuilder.append("\"status\":");
        sbBuilder.append(status);
        sbBuilder.append(",");

        sbBuilder.append("\"expiresDate\":");
        if (date == null) date = "";
        sbBuilder.append("\"" + date + "\"");
        sbBuilder.append(",");

        sbBuilder.append("\"result\":");
        // The purchase flag is encoded as 1 for true and 2 for false, never as 0.
        sbBuilder.append(isHasBuy ? 1 : 2);
        sbBuilder.append("}");
        return sbBuilder.toString().trim();
    }

    public void getSltsText(Result result, Activity activity) {
        // The tip type passed to getAgeTip is always 0 here, so the tip keeps its newlines.
        CharSequence text = PlatformBridge.getAgeTip(0);
        result.success(text);
    }

    public void shareImageSystem(Activity activity, @NonNull MethodCall call, @NonNull Result result) {
        String imagePath = call.argument("imagePath");
        // Unlike the other image-share handlers, this one replies 1 whatever the share outcome is.
        com.weltaria.app.util.ShareUtil.shareImageToSystem(activity, imagePath);
        result.success(1);
    }

    public void toComment(Result result, Activity activity) {

        PlatformBridge.openRatingPage(activity);
        result.success(1);
    }

    public void showInterstitial(Activity activity, @NonNull MethodCall call, @NonNull Result result) {

        // Only readiness is queried. The reply is 1 when AdManager reports an interstitial ready
        // for this activity, otherwise 0.
        if (AdManager.getInstance().isInterstitialReady(activity)) {
            result.success(1);
        } else {
            result.success(0);
        }
    }

    public void jumpSlts(Result result, Activity activity) {

        PlatformBridge.showEligibleAgeAlert();
        result.success(1);
    }

    /**
     * A linear chain of string comparisons where the first match wins. It returns true when a
     * branch handled the call and false when none matched. Several Dart names map to handlers with
     * different Java names, and a few branches answer inline without a handler. To add a Dart
     * method, add a branch before the final else.
     */
    public boolean dispatchCall(Activity activity, @NonNull MethodCall call, @NonNull Result result) {

        if (call.method.equals("getVersionName")) {
            getVersionName(call, result, activity);
        } else if (call.method.equals("getBuildVersionSdkInt")) {
            getBuildVersionSdkInt(call, result, activity);
        } else if (call.method.equals("getOnlineParams")) {
            getOnlineParams(call, result, activity);
        } else if (call.method.equals("showFeedback")) {
            showFeedback(result, activity);
        } else if (call.method.equals("showShareApp")) {
            showShareApp(call, result, activity);
        } else if (call.method.equals("showGDPRPrivacy")) {
            showGDPRPrivacy(activity, result);
        } else if (call.method.equals("getShowGDPRPrivacyEnable")) {
            getShowGDPRPrivacyEnable(result);
        } else if (call.method.equals("isShowPrivacy")) {
            isShowPrivacy(activity, result);
        } else if (call.method.equals("jumpPrivacy")) {
            jumpPrivacy(activity, result);
        } else if (call.method.equals("jumpTermsService")) {
            jumpTermsService(activity, result);
        } else if (call.method.equals("shareImageSystem")) {
            shareImageSystem(activity, call, result);
        } else if (call.method.equals("shareVideoSystem")) {
            // Logged before delegating so the call shows in the log even if the share fails.
            AppUtil.log("PlatformHelper", "shareVideoSystem");
            shareVideoSystem(activity, call, result);
        } else if (call.method.equals("shareImageMessenger")) {
            shareImageMessenger(activity, call, result);
        } else if (call.method.equals("shareImageWhatsApp")) {
            shareImageWhatsApp(activity, call, result);
        } else if (call.method.equals("shareImageFacebook")) {
            shareImageFacebook(activity, call, result);
        } else if (call.method.equals("shareImageInstagram")) {
            shareImageInstagram(activity, call, result);
        } else if (call.method.equals("onNewEvent")) {
            onNewEvent(activity, call, result);
        } else if (call.method.equals("getUserLauncherCount")) {
            getUserLauncherCount(call, result);
        } else if (call.method.equals("getLauncherDays")) {
            getLauncherDays(call, result);
        } else if (call.method.equals("isConnectingNet")) {
            isConnectingNet(activity, result);
        } else if (call.method.equals("exitGame")) {
            exitGame(result);
        } else if (call.method.equals("needSZFExit")) {
            needSZFExit(result);
        } else if (call.method.equals("exitOtherSDK")) {
            exitOtherSDK(activity, result);
        } else if (call.method.equals("onHomeAppear")) {
            // onHomeAppear, isShowVideo and createVideoBtn are acknowledged with 1 and do nothing
            // else.
            result.success(1);
        } else if (call.method.equals("reportError")) {
            reportError(call, result);
        } else if (call.method.equals("isShowVideo")) {
            result.success(1);
        } else if (call.method.equals("createVideoBtn")) {
            result.success(1);
        } else if (call.method.equals("showVideoAd")) {
            AppUtil.log("PlatformHelper", "showVideoAd");
            showVideoAd(call, result, activity);
        } else if (call.method.equals("isVideoReadyState")) {
            isVideoReadyState(result, activity);
        } else if (call.method.equals("showInterstitialWithTagName")) {
            // The Dart name carries a tag-name suffix, but the handler receives the whole call and
            // routes it to showInterstitial.
            showInterstitial(activity, call, result);
        } else if (call.method.equals("showBanner")) {
            showBanner(result);
        } else if (call.method.equals("hiddenBanner")) {
            hiddenBanner(result);
        } else if (call.method.equals("isForeign")) {
            isForeign(result);
        } else if (call.method.equals("toComment")) {
            AppUtil.log("PlatformHelper", "toComment");
            toComment(result, activity);
        } else if (call.method.equals("isHidComment")) {
            isHidComment(result, activity);
        } else if (call.method.equals("isShowShare")) {
            isShowShare(result, activity);
        } else if (call.method.equals("getOsLanguage")) {
            getOsLanguage(result, activity);
        } else if (call.method.equals("canShowOppoGameCenterStatic")) {
            // The two names ending in "Static" map to handlers without that suffix.
            canShowOppoGameCenter(result, activity);
        } else if (call.method.equals("openOppoGameCenterStatic")) {
            openOppoGameCenter(result, activity);
        } else if (call.method.equals("getChannel")) {
            getChannel(result, activity);
        } else if (call.method.equals("showSysComment")) {
            AppUtil.log("PlatformHelper", "showSysComment");
            // showSysComment shares the toComment handler, so both names open the same rating
            // page.
            toComment(result, activity);
        } else if (call.method.equals("isExamine")) {
            // isExamine is answered inline with the constant false.
            result.success(false);
        } else if (call.method.equals("jumpSlts")) {
            jumpSlts(result, activity);
        } else if (call.method.equals("sltsText")) {
            getSltsText(result, activity);
        } else if (call.method.equals("isShowJumpSlts")) {
            isShowJumpSlts(result, activity);
        } else if (call.method.equals("getOSSHostUrl")) {
            getOSSHostUrl(result, activity);
        } else if (call.method.equals("showVideoSys")) {
            showVideoSys(result, activity);
        } else if (call.method.equals("toSystemSetting")) {
            toSystemSetting(result, activity);
        } else if (call.method.equals("postRequest")) {
            postRequest(call, result, activity);
        } else if (call.method.equals("filterSensitiveWord")) {

            filterSensitiveWord(call, result, activity);
        } else if (call.method.equals("checkSensitiveWords")) {

            checkSensitiveWords(call, result, activity);
        } else if (call.method.equals("onOldEventDuration")) {

            onOldEventDuration(call, result, activity);
        } else if (call.method.equals("buy")) {
            buy(call, result, activity);
        } else if (call.method.equals("subscribe")) {
            subscribe(call, result, activity);
        } else if (call.method.equals("getSubscriptionStatus")) {
            getSubscriptionStatus(call, result, activity);
        } else if (call.method.equals("restoreProduct")) {
            restoreProduct(call, result, activity);
        } else if (call.method.equals("manageSubscription")) {
            manageSubscription(call, result, activity);
        } else if (call.method.equals("setRemoveAds")) {
            setRemoveAds(call, result, activity);
        } else if (call.method.equals("setRestoreAds")) {
            setRestoreAds(call, result, activity);
        } else if (call.method.equals("getDeviceId")) {
            getDeviceId(call, result, activity);
        }
        else if (call.method.equals("getGameBizDomainStatic")) {
            // The Dart name ends in "Static" but routes to getGameBizDomain.
            getGameBizDomain(call, result, activity);
        } else if (call.method.equals("restoreUnFinshOrders")) {
            // The "UnFinsh" and "FixFinsh" names from Dart map to the unfinished and fixed order
            // handlers below. Those strings must stay spelled as Dart sends them.
            restoreUnfinishedOrders(call, result, activity);
        } else if (call.method.equals("getAllUnFinshOrders")) {
            getAllUnfinishedOrders(call, result, activity);
        } else if (call.method.equals("getAllFixFinshOrders")) {
            getAllFixedOrders(call, result, activity);
        } else if (call.method.equals("fixUnFinshOrder")) {
            fixUnfinishedOrder(call, result, activity);
        } else if (call.method.equals("fixFixFinshOrder")) {
            fixFinishedOrder(call, result, activity);
        } else if (call.method.equals("loadProductInfos")) {
            loadProductInfos(call, result, activity);
        } else if (call.method.equals("getProductInfos")) {
            getProductInfos(call, result, activity);
        } else if (call.method.equals("initStatus")) {
            initStatus(call, result, activity);
        }
        else if (call.method.equals("showCanclePrivacy")) {
            showCanclePrivacy(call, result);
        } else if (call.method.equals("jumpPrivacySetting")) {
            jumpPrivacySetting(call, result);
        } else if (call.method.equals("jumpRecallPrivacy")) {
            jumpRecallPrivacy(call, result);
        }
        else if (call.method.equals("encodingSO")) {
            // encodingSO and decodingSO map to encodeSo and decodeSo.
            encodeSo(call, result, activity);
        } else if (call.method.equals("decodingSO")) {
            decodeSo(call, result, activity);
        } else if (call.method.equals("isSupportPay")) {
            isSupportPay(call, result, activity);
        } else if (call.method.equals("getUMKey")) {
            getUmKey(call, result, activity);
        } else if (call.method.equals("isAllowShowAd")) {
            isAllowShowAd(call, result, activity);
        } else if (call.method.equals("getApplicationName")) {
            getApplicationName(call, result);
        } else if (call.method.equals("openUrl")) {
            openUrl(call, result, activity);
        } else if (call.method.equals("ignoreFlutterKeyboardControl")) {
            ignoreKeyboardControl(call, result, activity);
        } else if (call.method.equals("addOnceNotification")) {
            addOnceNotification(call, result, activity);
        } else if (call.method.equals("removeNotification")) {
            removeNotification(call, result, activity);
        } else if (call.method.equals("isChannelA")) {
            isChannelA(call, result);
        } else if (call.method.equals("isChannelB")) {
            isChannelB(call, result);
        } else if (call.method.equals("isChannelC")) {
            isChannelC(call, result);
        } else if (call.method.equals("isChannelD")) {
            isChannelD(call, result);
        } else if (call.method.equals("removeAllNotification")) {
            removeAllNotification(call, result, activity);
        } else if (call.method.equals("getOpenNotifyId")) {
            getOpenNotifyId(call, result);
        } else {
            // An unmatched name reaches this point, and no Result method is called for it.
            return false;
        }
        return true;
    }

    public void postRequest(@NonNull MethodCall call, Result result, Activity activity) {

        String url = call.argument("url");
        String key = call.argument("key");
        // The Dart map arrives as a raw HashMap and is passed to HttpUtil.post unchanged, together
        // with the url and key strings.
        HashMap params = call.argument("paramsDic");

        com.weltaria.app.util.HttpUtil.post(url, params, key, new LoginCallback() {

            @Override
            public void onSuccess(String data) {
                // The response body is returned as a String from inside the callback, so the Dart
                // future completes only when the request finishes.
                result.success(data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Any error is reported as the string "-1" through success, not through the Result
                // error channel. The code and message are not forwarded, so Dart must compare the
                // reply against "-1".
                result.success("-1");
            }
        });
    }

    public void openOppoGameCenter(Result result, Activity activity) {

        // The bridge call is posted to the UI thread, so it runs after this method returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformBridge.openOppoLeisureCenter();
            }
        });

        // The reply of 1 is sent before the posted Runnable necessarily runs. It confirms
        // scheduling, not that the center opened.
        result.success(1);
    }

    public void jumpTermsService(Activity activity, @NonNull Result result) {

        PlatformBridge.openTermsOfService(activity);
        result.success(1);
    }

    public void shareImageInstagram(Activity activity, @NonNull MethodCall call, @NonNull Result result) {
        String imagePath = call.argument("imagePath");
        boolean suc = com.weltaria.app.util.ShareUtil.shareImageToInstagram(activity, imagePath);
        result.success(suc ? 1 : 0);
    }

    public void getOsLanguage(Result result, Activity activity) {
        String lanCode = PlatformBridge.getOsLanguage(activity);
        result.success(lanCode);
    }

    public void buy(@NonNull MethodCall call, @NonNull final Result result, Activity activity) {
        String skuClient = call.argument("productId");
        // Replies true from onSuccess and false from onFail. onStatus is empty here, so
        // status-only outcomes produce no reply from this handler.
        BillingManager.getInstance().buy(skuClient, new StatusCallback() {
            @Override
            public void onSuccess(String orderId) {
                result.success(true);
            }

            @Override
            public void onFail(String msg, String error) {
                result.success(false);
            }

            @Override
            public void onStatus(String productId, int status, String expiry) {

            }
        });
    }

    public void shareImageMessenger(Activity activity, @NonNull MethodCall call, @NonNull Result result) {
        String imagePath = call.argument("imagePath");
        boolean suc = com.weltaria.app.util.ShareUtil.shareImageToMessenger(activity, imagePath);
        result.success(suc ? 1 : 0);
    }

    public void canShowOppoGameCenter(Result result, Activity activity) {

        // Replies 1 when isOppoCenterAllowed is true, otherwise 0.
        boolean canOpen = PlatformBridge.isOppoCenterAllowed();
        result.success(canOpen ? 1 : 0);
    }

    public void isForeign(Result result) {
        // Replies 1 when isOverseas() is true and 0 otherwise.
        boolean isOverseas = PlatformBridge.isOverseas();
        result.success(isOverseas ? 1 : 0);
    }

    public void isShowJumpSlts(Result result, Activity activity) {
        // The integer from getUnderAgeLevel is passed through unchanged, so Dart receives a number
        // rather than a 0/1 flag.
        int sltsNum = PlatformBridge.getUnderAgeLevel();
        result.success(sltsNum);
    }

    public void shareImageWhatsApp(Activity activity, @NonNull MethodCall call, @NonNull Result result) {
        String imagePath = call.argument("imagePath");
        boolean suc = com.weltaria.app.util.ShareUtil.shareImageToWhatsApp(activity, imagePath);
        result.success(suc ? 1 : 0);
    }

    public void shareVideoSystem(Activity activity, @NonNull MethodCall call, @NonNull Result result) {
        String videoPath = call.argument("videoPath");
        // videoPath is null when the argument is absent, and the reply is 1 regardless of the
        // share outcome.
        com.weltaria.app.util.ShareUtil.shareVideoToSystem(activity, videoPath);
        result.success(1);
    }

    public void getChannel(Result result, Activity activity) {
        String channel = PlatformBridge.getChannel();
        result.success(channel);
    }

    public void showVideoSys(Result result, Activity activity) {

        // Acknowledges with 1 without calling any service.
        result.success(1);
    }

    public void getOSSHostUrl(Result result, Activity activity) {
        String url = PlatformBridge.getCdnHost();
        result.success(url);

    }

    public void showGDPRPrivacy(Activity activity, @NonNull Result result) {
        PlatformBridge.showPrivacyPage(activity);
        result.success(1);
    }

    public void sendEvent(String channel, Object data) {
        // Makes sendEvent a no-op before initChannel. Flutter expects invokeMethod to be called on
        // the platform thread.
        if (methodChannel == null) return;
        methodChannel.invokeMethod(channel, data);
    }

    public void getSubscriptionStatus(@NonNull MethodCall call, @NonNull final Result result, Activity activity) {
        String productId = call.argument("productId");
        // Mirrors subscribe: failures and status updates each build JSON with buildResultJson,
        // report it under their own event names and answer Dart. onSuccess is left empty.
        BillingManager.getInstance().querySubscription(productId, new StatusCallback() {
            @Override
            public void onSuccess(String orderId) {

            }

            @Override
            public void onFail(String msg, String error) {
                // As in subscribe, the failure message fills the "sku" field, with status -1 and
                // result 2.
                String json = buildResultJson(msg, -1, "", false);
                EventReporter.report("querySubFailed", json);
                result.success(json);
            }

            @Override
            public void onStatus(String productId, int status, String expiry) {
                String json = buildResultJson(productId, status, expiry, true);
                EventReporter.report("querySubSucess", json);
                result.success(json);
            }
        });
    }

    public void isShowPrivacy(Activity activity, @NonNull Result result) {
        boolean isShow = PlatformBridge.isPrivacyShown(activity);
        // Replies 1 when isPrivacyShown is true for this activity, otherwise 0.
        result.success(isShow ? 1 : 0);
    }

    public void isVideoReadyState(@NonNull Result result, Activity activity) {

        if (AdManager.getInstance().isVideoReady()) {
            // The ready value is 2, not 1, so Dart must compare against 2 to detect a ready video.
            result.success(2);
        } else {
            result.success(0);
        }
    }

    public void showShareApp(@NonNull MethodCall call, @NonNull Result result, Activity activity) {
        String content = call.argument("content");
        // Overseas the content is opened as a store page. Elsewhere it is shared as a
        // link with an empty extra argument.
        if (PlatformBridge.isOverseas()) {
            PlatformBridge.shareStorePage(activity, content);
        } else {
            PlatformBridge.shareLink(activity, content, "");
        }
        // Replies 1 on either branch; the share outcome is not reported.
        result.success(1);
    }

    /**
     * Package-private helper that looks up this app's own package name. It returns "" when
     * PackageManager cannot find that package.
     */
    String getAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // The label is cast from CharSequence to String for the channel reply.
        return (String) pm.getApplicationLabel(info);
    }

    /**
     * Copies the Dart parameter map into a typed map before tracking. An absent "param" yields an
     * empty map, so trackEvent still runs with no parameters.
     */
    public void onNewEvent(Activity activity, @NonNull MethodCall call, @NonNull Result result) {
        String eventId = call.argument("eventId");
        HashMap oldParams = call.argument("param");
        HashMap<String, Object> params = new HashMap<>();
        if (oldParams != null) {
            Set<String> keySet = oldParams.keySet();
            for (String key : keySet) {
                Object value = oldParams.get(key);
                // The channel codec delivers integers too large for 32 bits as Long, and these are
                // narrowed with a cast. For example, 5000000000 wraps to 705032704. Values already
                // delivered as Integer pass through untouched.
                if (value instanceof Long) {
                    int valueInt = (int) ((Long) value).longValue();
                    params.put(key, valueInt);
                } else {
                    params.put(key, value);
                }
            }

        }

        // Stats last use activity duration.
        if ("gaming".equals(eventId)) {
            // activity_name is stripped before trackEvent, so neither the gaming event nor the
            // playtime event carries it.
            params.remove("activity_name");
            String gameName = (String) params.get("game_name");

            // Read after the Long-to-int copy, so a whole number from Dart is an Integer here.
            Integer du = (Integer) params.get("_duration");
            PlatformBridge.trackEvent(eventId, params);
            // Defaults to "1" only for the playtime call. The gaming event keeps whatever
            // game_name was or was not in params.
            if (gameName == null) gameName = "1";
            // _duration is multiplied by 1000 before tracking. For example, 30 becomes 30000, and
            // a missing _duration falls back to 1000.
            PlatformBridge.trackDurationEvent(activity, "playtime", gameName, du != null ? du * 1000 : 1000);
        } else {
            PlatformBridge.trackEvent(eventId, params);
        }
        result.success(1);
    }


    public void reportError(@NonNull MethodCall call, @NonNull Result result) {

        try {
            String errorStr = call.argument("errorString");
            // The Throwable is created here, so the reported stack trace points at this handler
            // rather than at the Dart error site.
            Throwable throwable = new Throwable(errorStr);
            BuglyManager man = DBTClient.getManager(BuglyManager.class);
            man.postCatchedException(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always replies 1, whether or not the error report succeeded.
        result.success(1);
    }

    public void jumpPrivacy(Activity activity, @NonNull Result result) {

        PlatformBridge.openPrivacyPolicy(activity);
        result.success(1);
    }

    public void toSystemSetting(Result result, Activity activity) {
        // Acknowledges with 1 without calling any service.
        result.success(1);
    }

    public void getShowGDPRPrivacyEnable(@NonNull Result result) {
        // Despite the reply key, the value comes from isAgreed: 1 when agreed, otherwise 0.
        boolean isShow = PlatformBridge.isAgreed();
        result.success(isShow ? 1 : 0);
    }

    public void jumpRecallPrivacy(@NonNull MethodCall call, @NonNull Result result) {

        // Like jumpPrivacySetting, this uses the main activity from UserApp rather than the
        // channel's activity.
        PlatformBridge.openRevokePrivacy((Activity) (UserApp.curApp().getMainAct()));
        result.success(1);
    }

    public void isConnectingNet(Activity activity, @NonNull Result result) {
        // Replies 1 when isNetworkAvailable is true for this activity, otherwise 0.
        boolean isConnected = PlatformBridge.isNetworkAvailable(activity);
        result.success(isConnected ? 1 : 0);
    }

    public void getBuildVersionSdkInt(MethodCall call, Result result, Activity activity) {
        // Sends the device API level as an int.
        result.success(android.os.Build.VERSION.SDK_INT);
    }

    public void isHidComment(Result result, Activity activity) {
        // Replies 1 when isHiddenCommentVersion is true, otherwise 0.
        boolean isHid = PlatformBridge.isHiddenCommentVersion(activity);
        result.success(isHid ? 1 : 0);
    }

    public void showCanclePrivacy(@NonNull MethodCall call, @NonNull Result result) {
        // Unlike most flag handlers, this replies with the raw boolean rather than 1 or 0.
        boolean isX = PlatformBridge.isXiaomiDevice((Activity) (UserApp.curApp().getMainAct()));
        result.success(isX);
    }

    public void isShowShare(Result result, Activity activity) {

        // Replies 1 when isShareEnabled is true, otherwise 0.
        boolean isShare = PlatformBridge.isShareEnabled();
        result.success(isShare ? 1 : 0);
    }

    private void getAllUnfinishedOrders(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        // Whatever BillingManager returns is handed straight to the channel, so its type must be
        // one the Flutter codec can encode.
        result.success(BillingManager.getInstance().getAllUnfinishedOrders());
    }


    private void getAllFixedOrders(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        // Passed through like getAllUnfinishedOrders, with no conversion.
        result.success(BillingManager.getInstance().getAllFixedOrders());
    }

    private void restoreUnfinishedOrders(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        // The restore is started and true is replied at once. It does not mean every order was
        // restored.
        BillingManager.getInstance().restoreUnfinishedOrders();
        result.success(true);
    }

    private void manageSubscription(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        // Replies true as soon as manageSubscription returns.
        PlatformBridge.manageSubscription();
        result.success(true);
    }

    private void filterSensitiveWord(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        String str = call.argument("str");

        // The Dart argument key is "replace", and the value is forwarded as the replacement text.
        String repleace = call.argument("replace");

        result.success(PlatformBridge.filterSensitiveWords(str, repleace));
    }

    private void checkSensitiveWords(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        String str = call.argument("text");
        String res = PlatformBridge.checkSensitiveWord(str);
        // A null or empty result from checkSensitiveWord maps to 0. Any non-empty result maps to
        // 1.
        if (TextUtils.isEmpty(res)) {

            result.success(0);

        } else {

            result.success(1);

        }
    }

    private void initStatus(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        // Replies true without any check.
        result.success(true);
    }

    private void setRestoreAds(MethodCall call, Result result, Activity activity) {

        // Replies true right after the bridge call. The same pattern appears in setRemoveAds
        // below.
        PlatformBridge.restoreAds();
        result.success(true);
    }


    private void setRemoveAds(MethodCall call, Result result, Activity activity) {

        PlatformBridge.removeAds();
        result.success(true);
    }

    private void getGameBizDomain(MethodCall call, Result result, Activity activity) {

        String gameKey = call.argument("gameName");
        String bizKey = call.argument("businessName");

        // Only businessName is defaulted to "". gameName is forwarded even when it is null.
        if (bizKey == null) bizKey = "";

        String json = PlatformBridge.getOnlineConfig(gameKey, bizKey);
        result.success(json);
    }

    private void getProductInfos(MethodCall call, Result result, Activity activity) {

        // productIds arrives as a single String, not a list, and is forwarded as is after being
        // logged.
        String skuClients = call.argument("productIds");
        AppUtil.printLog("getProductInfos productIds=" + skuClients);

        result.success(BillingManager.getInstance().getProductInfos(skuClients));
    }

    private void loadProductInfos(MethodCall call, Result result, Activity activity) {

        String skuClients = call.argument("productIds");
        AppUtil.printLog("loadProductInfos productIds=" + skuClients);

        // A missing productIds skips loading, but true is still replied, so Dart cannot tell
        // whether a load started.
        if (skuClients != null) {
            BillingManager.getInstance().loadProductInfos(skuClients);
        }
        result.success(true);
    }

    private void fixUnfinishedOrder(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        String orderId = call.argument("orderId");
        AppUtil.printLog("fixUnFinshOrder orderId=" + orderId);

        // A null orderId skips the fix, yet true is still replied. fixFinishedOrder below follows
        // the same rule.
        if (orderId != null) {
            BillingManager.getInstance().fixUnfinishedOrder(orderId);
        }

        result.success(true);
    }

    private void fixFinishedOrder(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        String orderId = call.argument("orderId");
        AppUtil.printLog("fixFixFinshOrder orderId=" + orderId);

        if (orderId != null) {
            BillingManager.getInstance().fixFinishedOrder(orderId);
        }

        result.success(true);
    }

    private void getDeviceId(MethodCall call, Result result, Activity activity) {

        // The device id from the bridge is passed through unchanged.
        result.success(PlatformBridge.getDeviceId());
    }

    private void isSupportPay(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        // Replies with the raw boolean from isPaySupported.
        result.success(PlatformBridge.isPaySupported());
    }

    private void getOpenNotifyId(MethodCall call, Result result) {

        // getInstance is called before the static openNotifyId is read, so any setup that
        // getInstance performs happens first.
        com.weltaria.app.notify.NotificationHelper.getInstance();
        result.success(com.weltaria.app.notify.NotificationHelper.openNotifyId);
    }

    private void encodeSo(MethodCall call, Result result, Activity activity) {

        String text = call.argument("body");
        String value = PlatformBridge.encodeText(text);
        // A null or empty result from encodeText is replied as "", so Dart never receives null
        // from this branch pair.
        if (!TextUtils.isEmpty(value)) {
            result.success(value);
        } else {
            result.success("");
        }
    }

    private void decodeSo(MethodCall call, Result result, Activity activity) {

        String text = call.argument("body");
        String AES_KEY = call.argument("AES_KEY");
        String IV = call.argument("IV");
        // The body, key and IV strings are forwarded as received. A null or empty result is
        // replied as "", just as in encodeSo.
        String value = PlatformBridge.decryptText(text, AES_KEY, IV);

        if (!TextUtils.isEmpty(value)) {
            result.success(value);
        } else {
            result.success("");
        }
    }

    private void getUmKey(MethodCall call, Result result, Activity activity) {
        // The key from the bridge is replied unchanged.
        String umKey = PlatformBridge.getUmKey();
        result.success(umKey);
    }

    private void isAllowShowAd(@NonNull MethodCall call, @NonNull Result result, Activity activity) {
        // Replies with the raw boolean from isVideoAllowed.
        boolean isSucess = PlatformBridge.isVideoAllowed();
        result.success(isSucess);
    }

    private void getApplicationName(@NonNull MethodCall call, @NonNull Result result) {

        // Uses the application object from UserApp as the Context for the label lookup.
        result.success(getAppLabel(UserApp.curApp()));
    }

    private void openUrl(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        String url = call.argument("url");
        // The reply of 1 follows at once and does not report whether the URL opened.
        GameActHelper.openUrl(url, false);
        result.success(1);
    }

    private void ignoreKeyboardControl(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        Boolean flag = call.argument("ignore");
        // A missing "ignore" argument leaves AppState.ignoreKeyboardControl unchanged.
        if (flag != null) {
            AppState.ignoreKeyboardControl = flag;
        }
        result.success(1);
    }

    private void addOnceNotification(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        // alertTime is the only required argument. The other values may be null and are forwarded
        // as is.
        Integer PushTime = call.argument("alertTime");
        String iosPushAlertIdentifier = call.argument("identifier");
        String PushTitle = call.argument("title");
        String PushContent = call.argument("body");
        String logoImg = call.argument("imagePath");
        // When alertTime is missing, nothing is scheduled and false is replied. Otherwise the
        // notification is added and true is replied.
        if (PushTime != null) {
            com.weltaria.app.notify.NotificationHelper.getInstance().addNotification(activity, PushTime.intValue(), iosPushAlertIdentifier, PushTitle, PushContent, logoImg);
            result.success(true);
        } else
            result.success(false);

    }

    private void removeNotification(@NonNull MethodCall call, @NonNull Result result, Activity activity) {

        String iosPushAlertIdentifier = call.argument("identifier");
        // A null identifier is forwarded unchanged, and the reply is 1 regardless.
        com.weltaria.app.notify.NotificationHelper.getInstance().removeNotification(activity, iosPushAlertIdentifier);
        result.success(1);
    }

    private void isChannelA(@NonNull MethodCall call, @NonNull Result result) {

        // isChannelA through isChannelD map one-to-one onto isVariantA through isVariantD and
        // reply raw booleans.
        result.success(PlatformBridge.isVariantA());
    }

    private void isChannelB(@NonNull MethodCall call, @NonNull Result result) {

        result.success(PlatformBridge.isVariantB());
    }

    private void isChannelC(@NonNull MethodCall call, @NonNull Result result) {

        result.success(PlatformBridge.isVariantC());
    }

    private void isChannelD(@NonNull MethodCall call, @NonNull Result result) {

        result.success(PlatformBridge.isVariantD());
    }

    private void removeAllNotification(@NonNull MethodCall call, @NonNull Result result, Activity activity) {
        // Replies 1 right after asking NotificationHelper to clear all notifications for this
        // activity.
        com.weltaria.app.notify.NotificationHelper.getInstance().removeAllNotifications(activity);
        result.success(1);
    }

}
