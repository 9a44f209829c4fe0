package com.weltaria.common;

public class AppConfig {
    public static int getInt(String key, int def) { return def; }
}
