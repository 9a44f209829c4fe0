/*
 * Receives the outcomes of an order. One instance can be registered under several result keys.
 */
package com.dalranex.api;

public interface OrderCallback {
    void onSuccess(String orderId);
    void onFinish(String result);
    void onFailure(String orderId, String reason);
}
