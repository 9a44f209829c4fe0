/*
 * Stand-in for the SDK client that hands out its managers (not served here); it holds the one
 * that the app asks for, crash reporting (BuglyManager).
 */
package com.weltaria.common.managers;

public class DBTClient {
    private static final BuglyManager bugly = new BuglyManager();

    /** The manager of that type, or null when the SDK has none. */
    public static <T> T getManager(Class<T> type) {
        return type.isInstance(bugly) ? type.cast(bugly) : null;
    }
}
