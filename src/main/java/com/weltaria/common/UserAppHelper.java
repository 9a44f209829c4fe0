/*
 * A process-wide holder for one activity reference; setMainAct sets it, UserApp.getMainAct reads
 * it back, and it starts null.
 */
package com.weltaria.common;

import android.app.Activity;

/**
 * Holds the app's main activity.
 */
public class UserAppHelper {
    private static final UserAppHelper instance = new UserAppHelper();
    private Activity mainAct;

    public static UserAppHelper getInstance() {
        return instance;
    }

    public void setMainAct(Activity act) {
        mainAct = act;
    }

    public Activity getMainAct() {
        return mainAct;
    }
}
