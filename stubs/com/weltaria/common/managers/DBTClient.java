package com.weltaria.common.managers;

public class DBTClient {
    public static <T> T getManager(Class<T> type) { return null; }
}
