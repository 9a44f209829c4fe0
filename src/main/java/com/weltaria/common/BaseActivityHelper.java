package com.weltaria.common;

import android.app.Activity;

import com.weltaria.common.net.DomainManager;

public class BaseActivityHelper {
    /** The online parameter under key, from the store that DomainManager keeps, or null. */
    public static String getOnlineConfigParams(String key) {
        return DomainManager.getInstance().getParam(key);
    }

    /** Opens a mail to the feedback address (string feedback_email) about the app. */
    public static void showFeedback(Activity activity) {
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_SENDTO,
                android.net.Uri.parse("mailto:" + activity.getString(com.obdavex.pro_android_comm.R.string.feedback_email)))
                .putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(com.obdavex.pro_android_comm.R.string.app_name)));
    }
}
