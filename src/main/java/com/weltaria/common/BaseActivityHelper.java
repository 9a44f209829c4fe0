/*
 * Activity helpers that read an online parameter from DomainManager's store and open a mail
 * composer for feedback.
 */
package com.weltaria.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obdavex.pro_android_comm.R;
import com.weltaria.common.net.DomainManager;

public class BaseActivityHelper {
    /** The online parameter under key, from the store that DomainManager keeps, or null. */
    public static String getOnlineConfigParams(String key) {
        return DomainManager.getInstance().getParam(key);
    }

    /** Opens a mail to the feedback address (string feedback_email) about the app. */
    public static void showFeedback(Activity activity) {
        // ACTION_SENDTO with a mailto: Uri limits the choice to mail apps, and the subject is the
        // app's name; when no app can handle it, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)));
    }
}
