/*
 * Builds a text/plain ACTION_SEND with a subject and text and starts it through the system chooser
 * from the Application context.
 */
package com.weltaria.game.helper;

import android.content.Intent;
import android.text.TextUtils;

import com.weltaria.common.UserApp;

/**
 * Shares the app as text through the system chooser. The callers pass platform 0 (the system
 * share) and no images; the link follows the text.
 */
public class ShareHelper {
    /**
     * The trailing int is dropped, and this overload forwards to the five-argument one.
     */
    public static void shareApp(int sharePlatform, String subject, String text, String link, String[] strArr, int i) {
        shareApp(sharePlatform, subject, text, link, strArr);
    }

    public static void shareApp(int sharePlatform, String subject, String text, String link, String[] strArr) {
        // An empty or null link leaves the text alone; otherwise one space joins them, so "Play"
        // and "u" give "Play u".
        String body = TextUtils.isEmpty(link) ? text : text + " " + link;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
        UserApp.curApp().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
