package com.wedobest.common.statistic;

import android.content.Context;
import java.util.HashMap;

public class StatisticHelper {
    public static void onEvent(String eventId, HashMap<String, Object> params) { }
    public static void onEventDuration(Context context, String eventId, String label, int type, int duration) { }
}
