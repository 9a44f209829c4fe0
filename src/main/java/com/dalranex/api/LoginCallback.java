package com.dalranex.api;

/**
 * Interface for handling login callback results.
 */
public interface LoginCallback {
    /**
     * Success reports the response body. Failure reports a numeric code and a message.
     */
    void onSuccess(String data);
    void onError(int errorCode, String message);
}
