package com.weltaria.game.helper;

import android.content.Intent;
import android.text.TextUtils;

import com.weltaria.common.UserApp;

/**
 * Shares the app as text through the system chooser. The callers pass platform 0 (the system
 * share) and no images; str is the subject, str2 the text and str3 the link that follows it.
 */
public class ShareHelper {
    public static void shareApp(int sharePlatform, String str, String str2, String str3, String[] strArr, int i) {
        shareApp(sharePlatform, str, str2, str3, strArr);
    }

    public static void shareApp(int sharePlatform, String str, String str2, String str3, String[] strArr) {
        String text = TextUtils.isEmpty(str3) ? str2 : str2 + " " + str3;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, str).putExtra(Intent.EXTRA_TEXT, text);
        UserApp.curApp().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
