package com.weltaria.common.utils;

public class TextHelper {
    public static String transform(String text, String key, String iv) { return null; }
}
