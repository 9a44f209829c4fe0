package com.dalranex.api;

/**
 * Defines callback for receiving event data.
 */
public interface EventCallback {
    /**
     * PlatformBridge.querySubscription registers this callback to receive subscription results.
     */
    void onEvent(String productId, String expiresDate, int status, String error);
}
