/*
 * Sends played time to PlatformBridge as a duration event named playtime, labelled with the static
 * gameName.
 */
package com.weltaria.game;

import com.dalranex.api.PlatformBridge;
import com.weltaria.common.UserApp;

/**
 * Reports play time as a "playtime" duration event for the game, in milliseconds, as
 * PlatformHelper.onNewEvent reports a "gaming" event.
 */
public class GameTimeReporter {
    public static String gameName;

    public static void reportPlayTime(float seconds) {
        // Seconds become whole milliseconds, truncated, so 1.2345 gives 1234.
        PlatformBridge.trackDurationEvent(UserApp.curApp(), "playtime", gameName, (int) (seconds * 1000));
    }
}
