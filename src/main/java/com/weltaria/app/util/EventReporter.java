package com.weltaria.app.util;

public class EventReporter {
    public static void report(String event, String json) { }
}
