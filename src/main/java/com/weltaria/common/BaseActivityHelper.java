package com.weltaria.common;

import android.app.Activity;

public class BaseActivityHelper {
    public static String getOnlineConfigParams(String key) { return null; }

    public static void showFeedback(Activity activity) { }
}
