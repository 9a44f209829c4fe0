/*
 * Parses loosely written boolean settings into a boolean, with a fallback.
 */
package com.weltaria.common.utils;

public class TypeUtil {
    /** "true" or "1" is true, "false" or "0" false, any other value (or none) def. */
    public static boolean toBoolean(String value, boolean def) {
        if (value == null) {
            return def;
        }
        String text = value.trim();
        // The words are trimmed and matched without regard to case, so " TRUE " is true, while
        // "yes" or "01" fall back to def.
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            return false;
        }
        return def;
    }
}
