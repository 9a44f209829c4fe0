/*
 * A process-wide switch that interstitial showing is checked against; it is on until turned off
 * and lives only in memory.
 */
package com.weltaria.common.utils;

public class CommonUtil {
    private static boolean allowShowInter = true;

    /** Whether interstitial ads may show; turned off while another screen takes over. */
    public static void setAllowShowInter(boolean allow) {
        allowShowInter = allow;
    }

    public static boolean isAllowShowInter() {
        return allowShowInter;
    }
}
