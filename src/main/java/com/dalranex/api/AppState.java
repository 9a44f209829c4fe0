package com.dalranex.api;

/**
 * Holds internal application state used by the SDK.
 */
public class AppState {
    public static boolean ignoreKeyboardControl;
    public static long lastInitTime;
    /**
     * Read by PlatformBridge.isFlagEnabled, which decides how the isVariant checks read the
     * channel.
     */
    public static boolean flagEnabled;
    public static long lastSyncTime;
}
