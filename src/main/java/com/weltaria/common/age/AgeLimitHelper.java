/*
 * Reads the age level from the app setting AgeLimitLevel and shows it in an alert dialog with one
 * OK button.
 */
package com.weltaria.common.age;

import android.app.Activity;
import android.app.AlertDialog;

import com.obdavex.pro_android_comm.R;
import com.weltaria.common.AppConfig;

public class AgeLimitHelper {
    /** Shows the age tip: shilingtishi with the age level filled in. */
    public static void showEligibleAgeAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.age_tip_title)
                .setMessage(activity.getString(R.string.shilingtishi).replace("_age_", String.valueOf(getUnderAgeLimitLevel())))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The lowest age the app suits (the app setting AgeLimitLevel), or 0 when it has none. */
    public static int getUnderAgeLimitLevel() {
        return AppConfig.getInt("AgeLimitLevel", 0);
    }
}
