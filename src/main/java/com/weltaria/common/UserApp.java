/*
 * The Application subclass, which stores its running instance in a static field so that static
 * helpers can reach a Context. It also tracks whether the launcher's start-up ran in this process
 * and offers a helper to move between activities.
 */
package com.weltaria.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class UserApp extends Application {
    private static UserApp curApp;
    private boolean started;

    public static UserApp curApp() {
        return curApp;
    }

    @Override
    public void onCreate() {
        // curApp is set at creation, before any activity exists; until then curApp() answers null,
        // so every store() built on it fails.
        curApp = this;
        super.onCreate();
    }

    /** The main activity that UserAppHelper holds, or null before one is set. */
    public Context getMainAct() {
        return UserAppHelper.getInstance().getMainAct();
    }

    /** Called by the launcher's start-up. */
    public void markStarted() {
        started = true;
    }

    /**
     * True when a screen came up without the launcher's start-up in this process, as when the
     * system brings the app back after ending its process.
     */
    public boolean isRestored() {
        return !started;
    }

    public static void startActivity(Activity from, Class<?> to, boolean finishFrom, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        if (finishFrom) {
            from.finish();
        }
    }

    public static void LogD(String msg) {
        Log.d("UserApp", msg);
    }
}
