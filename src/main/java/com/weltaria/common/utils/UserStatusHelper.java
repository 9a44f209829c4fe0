/*
 * Decides whether the user is new from DeviceHelper's count of launch days.
 */
package com.weltaria.common.utils;

import android.content.Context;

public class UserStatusHelper {
    private static final UserStatusHelper instance = new UserStatusHelper();

    public static UserStatusHelper getInstance() {
        return instance;
    }

    /** A new user has launched the app on one day only. */
    public boolean isNewUser(Context context) {
        // Zero days, before any recordLaunch, also counts as new.
        return DeviceHelper.getInstance().getLauncherDays(context) <= 1;
    }
}
