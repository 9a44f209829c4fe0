package com.dalranex.api;

/**
 * Generic callback for returning results.
 */
public interface ResultCallback<T> {
    /**
     * A single method, so it can be implemented with a lambda.
     */
    void onResult(T result);
}
