/*
 * Process-wide singleton map from string keys to callback objects. Both register and get
 * synchronize on the instance, so a value written on one thread is seen by a read on another.
 */
package com.dalranex.api.callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the callbacks that the SDKs answer through, one per key; a later register replaces the
 * earlier one.
 */
public class CallbackRegistry {
    private static final CallbackRegistry instance = new CallbackRegistry();
    private final Map<String, Object> callbacks = new HashMap<>();

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public synchronized void register(String key, Object callback) {
        callbacks.put(key, callback);
    }

    /** The callback registered under key, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException only
        // where the caller uses the result.
        return (T) callbacks.get(key);
    }
}
