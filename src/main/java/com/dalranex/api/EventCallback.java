package com.dalranex.api;

/**
 * Defines callback for receiving event data.
 */
public interface EventCallback {
    /**
     * PlatformBridge.querySubscription registers this callback to receive subscription results.
     */
    void onEvent(String eventType, String eventGroup, int eventPriority, String payload);
}
