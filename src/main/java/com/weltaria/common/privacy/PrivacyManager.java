package com.weltaria.common.privacy;

import android.app.Activity;

public class PrivacyManager {
    public static boolean isAgreed() { return false; }
    public static void show(Activity activity, int type, String url, Callback callback) { }
    public interface Callback { void onResult(boolean agreed); }
}
