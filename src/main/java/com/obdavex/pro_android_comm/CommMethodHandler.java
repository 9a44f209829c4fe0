/*
 * Answers Flutter method-channel calls by name with values read from PlatformBridge configuration.
 * dispatchCall first offers each call to the PlatformHelper base class, and only calls it does not
 * take are routed by dispatchMethodCall to a private handler that replies through the
 * MethodChannel.Result. Most handlers read one config key from the current app's main activity,
 * with a default. A few turn the raw string into a boolean or a fallback value. Names with no
 * handler here go to fallbackHandler when one has been set.
 */
package com.obdavex.pro_android_comm;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalranex.api.PlatformBridge;
import com.weltaria.common.UserApp;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class CommMethodHandler extends com.telvirix.platform.flutter.PlatformHelper {

    /**
     * Uses the call's 'key' argument as the config id and the region flag to choose the 'oversea'
     * or 'cn' variant. A null or empty value falls back to a fixed host: overseas with no config
     * replies 'api.overseas.example'.
     */
    private void getBaseUrl(MethodCall methodCall, MethodChannel.Result result) {
        String id = methodCall.argument("key");
        String baseUrl = "";
        if (PlatformBridge.isOverseas()) {
            baseUrl = PlatformBridge.getOnlineConfig(id, "oversea");
            if(baseUrl == null || "".equals(baseUrl)){
                baseUrl = "api.overseas.example";
            }
        } else {
            baseUrl = PlatformBridge.getOnlineConfig(id, "cn");
            if(baseUrl == null || "".equals(baseUrl)){
                baseUrl = "api.domestic.example";
            }
        }
        result.success(baseUrl);
    }

    private void initStatus(MethodCall methodCall, MethodChannel.Result result) {
        result.success(true);
    }

    private void filterSensitiveWords(MethodCall methodCall, MethodChannel.Result result) {
        String word = methodCall.argument("str");
        String replace = methodCall.argument("replace");
        // Passes the 'str' and 'replace' arguments to PlatformBridge and replies with whatever it
        // returns.
        result.success(PlatformBridge.filterSensitiveWords(word, replace));
    }

    private void getHomePageTypes(MethodCall methodCall, MethodChannel.Result result) {
        result.success(PlatformBridge.getConfigOrDefault(UserApp.curApp().getMainAct(), "home_topic", ""));
    }

    private void getNewHomePageTypes(MethodCall methodCall, MethodChannel.Result result) {
        result.success(PlatformBridge.getConfigOrDefault(UserApp.curApp().getMainAct(), "new_home_topic", ""));
    }

    private void isShowPaint(MethodCall methodCall, MethodChannel.Result result) {
        // Replies true only when the config value is exactly "1", so the default "" makes a
        // missing key read as false.
        result.success("1".equals(PlatformBridge.getConfigOrDefault(UserApp.curApp().getMainAct(), "isShowPaint", "")));
    }

    private void isShowVip(MethodCall methodCall, MethodChannel.Result result) {
        // The default here is "2", so an unset key also yields false; only "1" turns this on.
        result.success("1".equals(PlatformBridge.getConfigOrDefault(UserApp.curApp().getMainAct(), "isShowVIP", "2")));
    }

    private void getRecommendedTopics(MethodCall methodCall, MethodChannel.Result result) {
        result.success(PlatformBridge.getConfigOrDefault(UserApp.curApp().getMainAct(), "recommended_topics", ""));
    }

    private void getSupportLanguages(MethodCall methodCall, MethodChannel.Result result) {
        result.success(PlatformBridge.getConfigOrDefault(UserApp.curApp().getMainAct(), "support_languages", ""));
    }

    private void getAiHelperList(MethodCall methodCall, MethodChannel.Result result) {
        result.success(PlatformBridge.getConfigOrDefault(UserApp.curApp().getMainAct(), "ai_helper_list", ""));
    }

    private void getPackageChannel(MethodCall methodCall, MethodChannel.Result result) {
        String packageChannel = null;
        // Any exception from the lookup is swallowed and packageChannel stays null, so the
        // fallback below applies.
        try {
            packageChannel = PlatformBridge.getConfigOrDefault(UserApp.curApp().getMainAct(), "packageChannel", "");
        } catch (Exception ignored) {}
        // With no usable value the reply is "0" when PlatformBridge.isVariantA() is true,
        // otherwise "1".
        if (packageChannel == null || packageChannel.isEmpty() || "".equals(packageChannel)) {
            if (PlatformBridge.isVariantA()) {
                packageChannel = "0";
            } else {
                packageChannel = "1";
            }
        }
        result.success(packageChannel);
    }

    /**
     * Receives calls whose names match none of the handlers below. It is public and can be
     * replaced at any time.
     */
    public FallbackCallHandler fallbackHandler;

    public void setFallbackHandler(FallbackCallHandler handler) {
        this.fallbackHandler = handler;
    }

    @Override
    public boolean dispatchCall(Activity act, @NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // The base class goes first, and local routing runs only when it returns false. Every path
        // returns true, so callers treat each call as handled here.
        if (!super.dispatchCall(act, call, result)) {
            if (call == null || result == null) {
                return true;
            }
            dispatchMethodCall(call, result);
        }
        return true;
    }

    public void dispatchMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        final String method = methodCall.method;
        if (method == null || method.isEmpty()) {
            return;
        }
        // Names are compared exactly and case-sensitively, so the Dart side must send e.g.
        // 'filterSensitiveWord' and 'getSupportlanguages' spelled as written here.
        if (method.equals("getBaseUrl")) {
            getBaseUrl(methodCall, result);
        } else if (method.equals("initStatus")) {
            initStatus(methodCall, result);
        } else if (method.equals("filterSensitiveWord")) {
            filterSensitiveWords(methodCall, result);
        } else if (method.equals("getHomePageTypes")) {
            getHomePageTypes(methodCall, result);
        } else if (method.equals("getNewHomePageTypes")) {
            getNewHomePageTypes(methodCall, result);
        } else if (method.equals("isShowPaint")) {
            isShowPaint(methodCall, result);
        } else if (method.equals("isShowVIP")) {
            isShowVip(methodCall, result);
        } else if (method.equals("getRecommendedTopics")) {
            getRecommendedTopics(methodCall, result);
        } else if (method.equals("getSupportlanguages")) {
            getSupportLanguages(methodCall, result);
        } else if (method.equals("getAiHelperList")) {
            getAiHelperList(methodCall, result);
        } else if (method.equals("getPackageChannel")) {
            getPackageChannel(methodCall, result);
        } else if (fallbackHandler != null) {
            fallbackHandler.handle(methodCall, result);
        }
    }
}
