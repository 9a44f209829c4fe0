package com.weltaria.common;

import android.app.Activity;

import com.weltaria.common.net.DomainManager;

public class BaseActivityHelper {
    /** The online parameter under key, from the store that DomainManager keeps, or null. */
    public static String getOnlineConfigParams(String key) {
        return DomainManager.getInstance().getValue(key, null);
    }

    public static void showFeedback(Activity activity) { }
}
