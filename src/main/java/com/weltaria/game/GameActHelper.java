/*
 * Opens a URL from the Application context, and asks the sensitive-word provider registered with
 * DBTRouter for the listed words in a text.
 */
package com.weltaria.game;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dbt.annotation.router.DBTRouter;
import com.weltaria.common.UserApp;
import com.weltaria.route.sensitiveword.SensitiveWordProvider;

public class GameActHelper {
    /** Opens url in the app that views it, such as the browser; the callers' flag is false. */
    public static void openUrl(String url, boolean flag) {
        // Starting an activity from the Application rather than from an activity requires
        // FLAG_ACTIVITY_NEW_TASK; flag is not read.
        UserApp.curApp().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The listed words found in text, comma-joined, or "" when none is. */
    public static String checkSensitiveWord(String text) {
        // The joined order follows the provider's set: {"a","b"} gives "a,b".
        return TextUtils.join(",", DBTRouter.getInstance().getSingleProvider(SensitiveWordProvider.class).getSensitiveWord(text));
    }
}
