package com.weltaria.common.utils;

public class StringConverter {
    public static String convert(String data) { return null; }
}
