/*
 * Counts launches and distinct launch days in the private preferences file launches. recordLaunch
 * raises both counts, getLauncherDays and getLauncherCount read them back, and UserStatusHelper
 * treats at most one launch day as a new user.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaria.common.UserApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's launches, kept on the device: how many, and on how many days. */
public class DeviceHelper {
    private static final DeviceHelper instance = new DeviceHelper();

    public static DeviceHelper getInstance() {
        return instance;
    }

    /** Counts a launch, and a launch day when it is the first launch of the day. */
    public void recordLaunch(Context context) {
        SharedPreferences store = store(context);
        // The day key is the local date as yyyyMMdd with US digits, so it can be compared as plain
        // text.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        SharedPreferences.Editor editor = store.edit().putInt("count", store.getInt("count", 0) + 1);
        // Only a change of date adds a day: launches on the 3rd, the 3rd and then the 5th give
        // count 3 and days 2.
        if (!today.equals(store.getString("day", null))) {
            editor.putString("day", today).putInt("days", store.getInt("days", 0) + 1);
        }
        editor.apply();
    }

    /** The number of days on which the app was launched. */
    public int getLauncherDays(Context context) {
        return store(context).getInt("days", 0);
    }

    /** The number of launches. */
    public int getLauncherCount() {
        return store(UserApp.curApp()).getInt("count", 0);
    }

    private SharedPreferences store(Context context) {
        return context.getSharedPreferences("launches", Context.MODE_PRIVATE);
    }
}
