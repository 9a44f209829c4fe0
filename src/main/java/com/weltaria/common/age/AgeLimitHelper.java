package com.weltaria.common.age;

import android.app.Activity;

public class AgeLimitHelper {
    public static void showEligibleAgeAlert(Activity activity) { }
    public static int getUnderAgeLimitLevel() { return 0; }
}
