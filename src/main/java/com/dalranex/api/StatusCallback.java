package com.dalranex.api;

/**
 * Defines callback interface for status updates.
 */
public interface StatusCallback {
    /**
     * onSuccess carries an order id rather than a campaign id.
     */
    void onStatus(String campaignId, int statusCode, String extraInfo);
    void onFail(String campaignId, String errorMsg);
    void onSuccess(String orderId);
}
