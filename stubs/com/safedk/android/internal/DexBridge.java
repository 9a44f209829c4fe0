/*
 * Stand-in for the SafeDK SDK's DexBridge (not served here): the SDK's hook before the
 * application's onCreate, with no monitoring SDK behind it.
 */
package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

public final class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Log.d("SafeDK", "appClassOnCreateBefore " + application.getClass().getName());
    }
}
