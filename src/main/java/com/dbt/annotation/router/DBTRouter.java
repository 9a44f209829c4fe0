/*
 * Process-wide registry keyed by interface class; register stores one implementation per class in
 * a concurrent map, and getSingleProvider casts it back through Class.cast.
 */
package com.dbt.annotation.router;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one provider per route interface.
 */
public class DBTRouter {
    private static final DBTRouter instance = new DBTRouter();
    private final Map<Class<?>, Object> providers = new ConcurrentHashMap<>();

    public static DBTRouter getInstance() {
        return instance;
    }

    public <T> void register(Class<T> type, T provider) {
        // A second register for the same type replaces the first.
        providers.put(type, provider);
    }

    /** The provider registered for type, or null when none is. */
    public <T> T getSingleProvider(Class<T> type) {
        return type.cast(providers.get(type));
    }
}
