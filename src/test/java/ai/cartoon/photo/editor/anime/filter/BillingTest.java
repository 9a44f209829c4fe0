/*
 * Checks the billing calls on the app's channel. Each test starts the app through DartSide, uses
 * markPaid to make chosen products count as paid, and compares the replies of buy, subscribe,
 * restore, product-info and order calls. The helpers p and json build the argument map and the
 * expected subscription reply. The asserts compare whole strings, so key order and spacing must
 * match the app's reply text exactly.
 */
package ai.cartoon.photo.editor.anime.filter;

import static ai.cartoon.photo.editor.anime.filter.DartSide.call;
import static com.weltaria.ad.PayManagerTemplate.markPaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.AppContext;
import com.telvirix.platform.flutter.ChannelFactory;
import com.weltaria.common.net.DomainManager;
import com.weltaria.common.utils.CommonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    static Map<String, Object> p(String id) {
        return Map.of("productId", id);
    }

    /**
     * json("vip_a", -1, "", 2) gives {"sku":"vip_a","status":-1,"expiresDate":"","result":2}, with
     * keys in the order sku, status, expiresDate, result. A change of order or spacing in the
     * app's reply breaks every assert that uses it.
     */
    static String json(String sku, int status, String date, int result) {
        return "{\"sku\":\"" + sku + "\",\"status\":" + status + ",\"expiresDate\":\"" + date + "\",\"result\":" + result + "}";
    }

    @Test
    public void buyFailsUnpaidAndSucceedsOncePaid() {
        DartSide.start();
        // coins_a was never passed to markPaid, so its buy is expected to answer false. coins_b,
        // marked paid first, answers true.
        assertEquals(false, call("buy", p("coins_a")));
        markPaid("coins_b", 1, "");
        assertEquals(true, call("buy", p("coins_b")));
    }

    @Test
    public void subscribeAndQueryAnswerTheSubscription() {
        DartSide.start();
        // An unpaid product is expected to answer status -1, an empty date and result 2. After
        // markPaid with status 3 and a date, the same two calls echo those values with result 1.
        assertEquals(json("vip_a", -1, "", 2), call("subscribe", p("vip_a")));
        assertEquals(json("vip_a", -1, "", 2), call("getSubscriptionStatus", p("vip_a")));
        markPaid("vip_b", 3, "2030-01-01");
        assertEquals(json("vip_b", 3, "2030-01-01", 1), call("subscribe", p("vip_b")));
        assertEquals(json("vip_b", 3, "2030-01-01", 1), call("getSubscriptionStatus", p("vip_b")));
    }

    @Test
    public void restoreProductsAndManageSubscription() throws Exception {
        GameAct act = DartSide.start();
        markPaid("vip_c", 1, "");
        // Only vip_c was marked paid, so restoring vip_d gives the unpaid shape while vip_c echoes
        // its paid status 1.
        assertEquals(json("vip_d", -1, "", 2), call("restoreProduct", p("vip_d")));
        assertEquals(json("vip_c", 1, "", 1), call("restoreProduct", p("vip_c")));
        assertEquals(true, call("isSupportPay", null));
        assertEquals(true, call("loadProductInfos", Map.of("productIds", "vip_c,vip_d")));
        // Three ids are asked for but only two were loaded, so the reply is expected to hold just
        // vip_c and vip_d, each mapped to whether it was paid.
        JSONObject infos = new JSONObject((String) call("getProductInfos", Map.of("productIds", "vip_c,vip_d,vip_e")));
        assertEquals(2, infos.length());
        assertTrue(infos.getBoolean("vip_c"));
        assertFalse(infos.getBoolean("vip_d"));
        assertEquals(true, call("manageSubscription", null));
        // manageSubscription is expected to start, from the game activity, an intent whose data is
        // the store's subscription page.
        assertEquals("https://play.google.com/store/account/subscriptions",
                shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void paidOrdersMoveFromUnfinishedToFixedAndRestore() throws Exception {
        DartSide.start();
        call("buy", p("gem_a"));
        // An unpaid buy leaves no order, so the unfinished list stays empty.
        assertEquals("{}", call("getAllUnFinshOrders", null));
        markPaid("gem_b", 1, "");
        call("buy", p("gem_b"));
        // The order id is made by the app, so it is read back from the reply. It then builds kept,
        // the exact expected text mapping that id to gem_b.
        String order = new JSONObject((String) call("getAllUnFinshOrders", null)).keys().next();
        String kept = "{\"" + order + "\":\"gem_b\"}";
        assertEquals(kept, call("getAllUnFinshOrders", null));
        call("loadProductInfos", Map.of("productIds", "gem_a,gem_b"));
        // Fixing moves the order from the unfinished list to the fixed list. restoreUnFinshOrders
        // leaves it out of the unfinished list while it is still fixed. Once fixFixFinshOrder
        // clears the fixed entry, a restore brings it back as unfinished.
        assertEquals(true, call("fixUnFinshOrder", Map.of("orderId", order)));
        assertEquals("{}", call("getAllUnFinshOrders", null));
        assertEquals(kept, call("getAllFixFinshOrders", null));
        assertEquals(true, call("restoreUnFinshOrders", null));
        assertEquals("{}", call("getAllUnFinshOrders", null));
        assertEquals(true, call("fixFixFinshOrder", Map.of("orderId", order)));
        assertEquals("{}", call("getAllFixFinshOrders", null));
        call("restoreUnFinshOrders", null);
        assertEquals(kept, call("getAllUnFinshOrders", null));
    }

    @Test
    public void exitAndOppoGameCenter() {
        GameAct act = DartSide.start();
        Application app = act.getApplication();
        // exitOtherSDK is expected to answer 1 and leave a dialog showing.
        assertEquals(1, call("exitOtherSDK", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The game-center check starts at 0 and turns to 1 once the manifest meta-data flag is
        // set. A stored online value of "false" then overrides it back to 0.
        assertEquals(0, call("canShowOppoGameCenterStatic", null));
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putBoolean("canShowOppoGameCenter", true);
        assertEquals(1, call("canShowOppoGameCenterStatic", null));
        app.getSharedPreferences(DomainManager.STORE, 0).edit().putString("canShowOppoGameCenter", "false").commit();
        assertEquals(0, call("canShowOppoGameCenterStatic", null));
        CommonUtil.setAllowShowInter(true);
        // Opening the game center is expected to answer 1, switch off the interstitial allowance
        // and write exactly one log line under the PayManagerTemplate tag.
        assertEquals(1, call("openOppoGameCenterStatic", null));
        assertFalse(CommonUtil.isAllowShowInter());
        assertEquals(1, ShadowLog.getLogsForTag("PayManagerTemplate").size());
        // exitGame is sent with no Result, so nothing waits for a reply; the call should only
        // finish the activity.
        AppContext.getFlutterEngine().getDartExecutor().sendFromDart(ChannelFactory.CHANNEL_NAME, "exitGame", null, null);
        assertTrue(act.isFinishing());
    }
}
