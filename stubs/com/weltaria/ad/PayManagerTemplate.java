package com.weltaria.ad;

import android.app.Activity;

public class PayManagerTemplate {
    private static final PayManagerTemplate instance = new PayManagerTemplate();
    public static PayManagerTemplate getInstance() { return instance; }
    public void exit(Activity activity) { }
    public boolean isSupportPayStatic() { return false; }
    public void jumpLeisureSubject() { }
    public static String restoreProductStatic(String productId) { return null; }
    public static void newOrderInfoByGameStatic(String productId, String desc) { }
    public static void getSubscriptionResultStatic(String productId, String extra) { }
}
