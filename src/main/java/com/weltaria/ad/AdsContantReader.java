/*
 * Looks up a metadata value of the current application through DebugUtil and converts it to a
 * boolean with TypeUtil.
 */
package com.weltaria.ad;

import com.weltaria.app.util.DebugUtil;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.TypeUtil;

public class AdsContantReader {
    /** The app setting under key as a boolean, or def when it is absent. */
    public static boolean getAdsContantValueBool(String key, boolean def) {
        return TypeUtil.toBoolean(DebugUtil.getMetaData(UserApp.curApp(), key), def);
    }
}
