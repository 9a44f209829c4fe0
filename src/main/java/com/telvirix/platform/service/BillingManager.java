package com.telvirix.platform.service;

import com.dalranex.api.StatusCallback;

public class BillingManager {
    private static final BillingManager instance = new BillingManager();
    public static BillingManager getInstance() { return instance; }
    public void buy(String productId, StatusCallback callback) { }
    public void subscribe(String productId, StatusCallback callback) { }
    public void querySubscription(String productId, StatusCallback callback) { }
    public boolean restoreProduct(String productId) { return false; }
    public void loadProductInfos(String productIds) { }
    public String getProductInfos(String productIds) { return null; }
    public String getAllUnfinishedOrders() { return null; }
    public String getAllFixedOrders() { return null; }
    public void restoreUnfinishedOrders() { }
    public void fixUnfinishedOrder(String orderId) { }
    public void fixFinishedOrder(String orderId) { }
}
