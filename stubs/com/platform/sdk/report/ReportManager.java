/*
 * Stand-in for the report SDK's ReportManager (not served here; its server is not rebuilt): it
 * records in the Android log what it would send.
 */
package com.platform.sdk.report;

import android.util.Log;

public class ReportManager {
    private static final ReportManager instance = new ReportManager();
    private boolean initialized;

    public static ReportManager getInstance() {
        return instance;
    }

    public void init() {
        initialized = true;
        Log.d("ReportManager", "init");
    }

    public void reportEvents() {
        if (initialized) Log.d("ReportManager", "reportEvents");
    }
}
