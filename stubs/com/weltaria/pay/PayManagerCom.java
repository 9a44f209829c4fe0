/*
 * Stand-in for the pay SDK's subscription page: it opens the store's subscriptions page.
 */
package com.weltaria.pay;

import android.content.Intent;
import android.net.Uri;

import com.weltaria.common.UserApp;

public class PayManagerCom {
    private static final PayManagerCom instance = new PayManagerCom();

    public static PayManagerCom getInstance() {
        return instance;
    }

    public void manageSubscriptionStatic(String productId) {
        UserApp.curApp().getMainAct().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")));
    }
}
