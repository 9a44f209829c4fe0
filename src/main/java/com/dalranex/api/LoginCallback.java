package com.dalranex.api;

/**
 * Interface for handling login callback results.
 */
public interface LoginCallback {
    /**
     * Success reports a status string. Failure reports a numeric code and a message.
     */
    void onSuccess(String status);
    void onError(int errorCode, String message);
}
