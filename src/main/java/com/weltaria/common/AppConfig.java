/*
 * Reads a manifest meta-data setting through DebugUtil and parses it as an int, falling back to a
 * default.
 */
package com.weltaria.common;

import com.weltaria.app.util.DebugUtil;

public class AppConfig {
    /** The app setting under key as a number, or def when it is absent or not a number. */
    public static int getInt(String key, int def) {
        String value = DebugUtil.getMetaData(UserApp.curApp(), key);
        try {
            // Spaces are trimmed first, so " 12 " gives 12, while "12a" gives def.
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
