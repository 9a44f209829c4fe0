/*
 * Keeps an on-device record of paid orders alongside PlatformBridge's purchase, subscription and
 * restore calls. An order enters the unfinished store when payment succeeds, or when
 * restoreUnfinishedOrders finds a paid product that is not yet fixed. It moves to the fixed store
 * on fixUnfinishedOrder and leaves it on fixFinishedOrder. The product store, filled by
 * loadProductInfos, answers getProductInfos and also lists the products that
 * restoreUnfinishedOrders checks, so it must be loaded first for restoring to find anything.
 */
package com.telvirix.platform.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalranex.api.OrderCallback;
import com.dalranex.api.PlatformBridge;
import com.dalranex.api.StatusCallback;
import com.weltaria.common.UserApp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Purchases and subscriptions through PlatformBridge's pay calls. A paid order stays on the device
 * as unfinished until the game confirms it (fixUnfinishedOrder), then as fixed until the game
 * drops it (fixFinishedOrder). The orders and the loaded product infos are SharedPreferences
 * files: order id to product id, product id to paid.
 */
public class BillingManager {
    private static final String UNFINISHED = "orders_unfinished";
    private static final String FIXED = "orders_fixed";
    private static final String PRODUCTS = "product_infos";
    private static final BillingManager instance = new BillingManager();

    public static BillingManager getInstance() {
        return instance;
    }

    /** callback.onSuccess gets the order id of a paid order, onFail the product of a failed one. */
    public void buy(String productId, StatusCallback callback) {
        order(productId, callback, false);
    }

    /** Orders productId, then answers with its subscription as querySubscription does. */
    public void subscribe(String productId, StatusCallback callback) {
        order(productId, callback, true);
    }

    /**
     * Both purchases and subscriptions go through startSubscribe; the subscription flag only
     * decides what the caller hears after payment.
     */
    private void order(String productId, StatusCallback callback, boolean subscription) {
        PlatformBridge.startSubscribe(productId, new OrderCallback() {
            @Override
            public void onSuccess(String orderId) {
                // The order is recorded before the caller is told, so it stays listed as
                // unfinished even if the caller never confirms it.
                store(UNFINISHED).edit().putString(orderId, productId).apply();
                if (subscription) {
                    querySubscription(productId, callback);
                } else {
                    callback.onSuccess(orderId);
                }
            }

            @Override
            public void onFinish(String result) {
            }

            @Override
            public void onFailure(String orderId, String reason) {
                callback.onFail(productId, reason);
            }
        });
    }

    /** callback.onStatus gets the subscription's status and expiry date, onFail that there is none. */
    public void querySubscription(String productId, StatusCallback callback) {
        PlatformBridge.querySubscription(productId, (sku, expiresDate, status, error) -> {
            // A negative status means there is no subscription; the error text goes to onFail
            // together with the sku the bridge reports.
            if (status < 0) {
                callback.onFail(sku, error);
            } else {
                callback.onStatus(sku, status, expiresDate);
            }
        });
    }

    /** True when the store holds a paid purchase of productId. */
    public boolean restoreProduct(String productId) {
        // The bridge answers with the order id of a held purchase; null or empty means there is
        // none.
        return !TextUtils.isEmpty(PlatformBridge.restoreProduct(productId));
    }

    /** Loads, for each of the comma-separated product ids, whether it is paid. */
    public void loadProductInfos(String productIds) {
        // Each id costs one restore call and one separate write. Ids are used exactly as split, so
        // "a, b" stores "a" and " b" with its leading space.
        for (String id : productIds.split(",")) {
            store(PRODUCTS).edit().putBoolean(id, restoreProduct(id)).apply();
        }
    }

    /** The loaded infos of the comma-separated product ids, as a JSON object: id to paid. */
    public String getProductInfos(String productIds) {
        Map<String, Object> infos = new HashMap<>();
        for (String id : productIds.split(",")) {
            // Ids that were never loaded are left out rather than reported as unpaid.
            if (store(PRODUCTS).contains(id)) {
                infos.put(id, store(PRODUCTS).getBoolean(id, false));
            }
        }
        return new JSONObject(infos).toString();
    }

    /** As a JSON object: order id to product id. */
    public String getAllUnfinishedOrders() {
        // getAll gives order id to product id, and JSONObject turns that map into text such as
        // {"o1":"p1"}.
        return new JSONObject(store(UNFINISHED).getAll()).toString();
    }

    public String getAllFixedOrders() {
        return new JSONObject(store(FIXED).getAll()).toString();
    }

    /**
     * Keeps as unfinished each paid purchase of the loaded products that the device holds in
     * neither list, as after the app's data was cleared.
     */
    public void restoreUnfinishedOrders() {
        // Only loaded products are checked, so this finds nothing before loadProductInfos has run.
        for (String productId : store(PRODUCTS).getAll().keySet()) {
            String orderId = PlatformBridge.restoreProduct(productId);
            // An order that is already fixed is not brought back; one that is already unfinished
            // is rewritten with the same product.
            if (!TextUtils.isEmpty(orderId) && !store(FIXED).contains(orderId)) {
                store(UNFINISHED).edit().putString(orderId, productId).apply();
            }
        }
    }

    /** The game has delivered the order: it moves from unfinished to fixed. */
    public void fixUnfinishedOrder(String orderId) {
        // Unknown ids are ignored, so a repeated or stray confirmation changes nothing.
        String productId = store(UNFINISHED).getString(orderId, null);
        if (productId != null) {
            // The order is written to fixed before it is removed from unfinished, so at no point
            // between the two steps is it in neither store.
            store(FIXED).edit().putString(orderId, productId).apply();
            store(UNFINISHED).edit().remove(orderId).apply();
        }
    }

    /** The game is done with the fixed order: it is dropped. */
    public void fixFinishedOrder(String orderId) {
        store(FIXED).edit().remove(orderId).apply();
    }

    private SharedPreferences store(String name) {
        // Every store is private to the app and is opened through the current application, so
        // these calls work without a caller-supplied context.
        return UserApp.curApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
