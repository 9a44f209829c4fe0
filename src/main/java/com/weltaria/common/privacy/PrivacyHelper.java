package com.weltaria.common.privacy;

import android.app.Activity;

public class PrivacyHelper {
    public static boolean isPrivacyShown(Activity activity) { return false; }
    public static void gotoPrivacyPolicyStatic(Activity activity) { }
    public static void gotoTermsServiceStatic(Activity activity) { }
}
