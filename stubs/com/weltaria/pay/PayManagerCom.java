package com.weltaria.pay;

public class PayManagerCom {
    private static final PayManagerCom instance = new PayManagerCom();
    public static PayManagerCom getInstance() { return instance; }
    public void manageSubscriptionStatic(String productId) { }
}
