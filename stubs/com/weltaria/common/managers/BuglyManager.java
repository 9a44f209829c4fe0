/*
 * Stand-in for the crash-reporting SDK (its server is not rebuilt): it records in the Android log,
 * under the tag "BuglyManager", the error that the server would receive.
 */
package com.weltaria.common.managers;

import android.util.Log;

public class BuglyManager {
    public void postCatchedException(Throwable throwable) {
        Log.e("BuglyManager", "postCatchedException " + throwable, throwable);
    }
}
