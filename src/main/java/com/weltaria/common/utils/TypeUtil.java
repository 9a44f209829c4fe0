package com.weltaria.common.utils;

public class TypeUtil {
    public static boolean toBoolean(String value, boolean def) { return def; }
}
