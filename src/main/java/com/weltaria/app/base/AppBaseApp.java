/*
 * Application base that returns the running application as this type and can end the app by
 * finishing the main activity; exitApp is a static flag that other screens share.
 */
package com.weltaria.app.base;

import android.app.Activity;

import com.weltaria.common.UserApp;

public class AppBaseApp extends UserApp {
    /**
     * Set while the app is being left on purpose (exitGame, the pay SDK's exit dialog); the game
     * screen clears it when it is destroyed.
     */
    public static boolean exitApp;

    public static AppBaseApp cur() {
        // The cast fails if the running application does not extend AppBaseApp.
        return (AppBaseApp) curApp();
    }

    /**
     * Ends the app by finishing the main activity.
     */
    public void doAppExit() {
        Activity act = (Activity) getMainAct();
        // When there is no main activity, nothing is finished.
        if (act != null) {
            act.finish();
        }
    }
}
