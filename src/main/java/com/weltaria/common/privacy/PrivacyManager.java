/*
 * Stores one boolean, agreed, in the private preferences file privacy, and shows an alert whose
 * two buttons set it to true or false. RecallPrivacyActivity and PrivacyHelper read and write the
 * same flag, so a choice made here decides whether the page is due again.
 */
package com.weltaria.common.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.obdavex.pro_android_comm.R;
import com.weltaria.common.UserApp;

/** The user's privacy consent, kept on the device. */
public class PrivacyManager {
    public static boolean isAgreed() {
        // When nothing has been stored yet, the user counts as not having agreed.
        return store().getBoolean("agreed", false);
    }

    public static void setAgreed(boolean agreed) {
        store().edit().putBoolean("agreed", agreed).apply();
    }

    /**
     * Shows the privacy page (type 1, url "" for the app's own) as a dialog and stores the user's
     * choice.
     */
    public static void show(Activity activity, int type, String url, Callback callback) {
        // type, url and callback do not shape the dialog, and dismissing it without pressing a
        // button leaves the stored value as it was.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> setAgreed(true))
                .setNegativeButton(R.string.privacy_decline, (dialog, which) -> setAgreed(false))
                .show();
    }

    private static SharedPreferences store() {
        return UserApp.curApp().getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    /** A listener for the page; the app passes none. */
    public interface Callback {}
}
