/*
 * Stand-in for the analytics SDK's StatisticHelper (not served here; its server is not rebuilt):
 * it records in the Android log, under the tag "StatisticHelper", what the server would receive.
 */
package com.wedobest.common.statistic;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class StatisticHelper {
    private static final String TAG = "StatisticHelper";

    public static void onEvent(String eventId, HashMap<String, Object> params) {
        Log.i(TAG, "onEvent " + eventId + " " + params);
    }

    public static void onEventDuration(Context context, String eventId, String label, int type, int duration) {
        Log.i(TAG, "onEventDuration " + eventId + " " + label + " " + type + " " + duration);
    }
}
