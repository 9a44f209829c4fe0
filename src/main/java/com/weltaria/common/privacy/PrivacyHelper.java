/*
 * Decides whether the privacy page is still due from PrivacyManager's stored consent. It also
 * opens the privacy policy or terms page in a viewer app, taking each address from the manifest
 * meta-data keys PRIVACY_URL and TERMS_URL.
 */
package com.weltaria.common.privacy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weltaria.app.util.DebugUtil;

public class PrivacyHelper {
    /** Whether the privacy page is still to be shown: the user has not agreed yet. */
    public static boolean isPrivacyShown(Activity activity) {
        return !PrivacyManager.isAgreed();
    }

    public static void gotoPrivacyPolicyStatic(Activity activity) {
        open(activity, "PRIVACY_URL");
    }

    public static void gotoTermsServiceStatic(Activity activity) {
        open(activity, "TERMS_URL");
    }

    /** Opens the page at the address that the app setting key holds. */
    private static void open(Activity activity, String key) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DebugUtil.getMetaData(activity, key))));
    }
}
