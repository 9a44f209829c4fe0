package com.dalranex.api;

/**
 * Defines callback interface for status updates.
 */
public interface StatusCallback {
    /**
     * onSuccess carries the paid order's id.
     */
    void onStatus(String productId, int status, String expiresDate);
    void onFail(String productId, String error);
    void onSuccess(String orderId);
}
