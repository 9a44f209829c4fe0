/*
 * Stand-in for the pay SDK (not rebuilt). It answers unpaid: an order fails, a query finds no
 * subscription, nothing restores; only a test's markPaid makes a product paid. Orders and queries
 * answer after the call returns, through the callbacks that CallbackRegistry holds; a query answers
 * onEvent(product id, expiry date, status, error), status -1 when there is none.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalranex.api.EventCallback;
import com.dalranex.api.OrderCallback;
import com.dalranex.api.callback.CallbackRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayManagerTemplate {
    private static final PayManagerTemplate instance = new PayManagerTemplate();
    /** Paid products: id to {order id, status, expiry date}. */
    private static final Map<String, Object[]> paid = new HashMap<>();

    public static PayManagerTemplate getInstance() {
        return instance;
    }

    /** Tests only: the store holds a paid purchase of productId. */
    public static void markPaid(String productId, int status, String expiresDate) {
        paid.put(productId, new Object[]{UUID.randomUUID().toString(), status, expiresDate});
    }

    /** The SDK's exit dialog: OK finishes the activity. */
    public void exit(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Exit?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public boolean isSupportPayStatic() {
        return true;
    }

    /** The vendor's game center is not there: the jump is logged. */
    public void jumpLeisureSubject() {
        Log.i("PayManagerTemplate", "jumpLeisureSubject");
    }

    /** The order id of productId's paid purchase, or null. */
    public static String restoreProductStatic(String productId) {
        Object[] purchase = paid.get(productId);
        return purchase == null ? null : (String) purchase[0];
    }

    public static void newOrderInfoByGameStatic(String productId, String desc) {
        String orderId = restoreProductStatic(productId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (orderId != null) {
                CallbackRegistry.getInstance().<OrderCallback>get("platSucceedCallback").onSuccess(orderId);
            } else {
                CallbackRegistry.getInstance().<OrderCallback>get("payFailedCallback")
                        .onFailure(UUID.randomUUID().toString(), "not paid");
            }
        });
    }

    public static void getSubscriptionResultStatic(String productId, String extra) {
        Object[] p = paid.get(productId);
        new Handler(Looper.getMainLooper()).post(() -> CallbackRegistry.getInstance()
                .<EventCallback>get("getSubscriptionResultCallBack").onEvent(productId,
                        p == null ? "" : (String) p[2], p == null ? -1 : (int) p[1], p == null ? "no subscription" : ""));
    }
}
