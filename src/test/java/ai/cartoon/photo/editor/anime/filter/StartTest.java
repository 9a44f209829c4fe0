/*
 * Robolectric tests of the app's start-up. They cover GameAct with its Flutter fragment and cached
 * engine, the permission plugin that is added unless AppLocation is 1, and a start-up that fails
 * part way. They also cover the keyboard height and play-time reports and the providers that the
 * router serves. DartSide.start returns the started GameAct, DartSide.call invokes methods on the
 * app's channels, DartSide.received collects the calls the app sends back, and DartSide.game
 * drives the activity through recreate and pause. SDK traffic is read back from the Android log
 * through ShadowLog.
 */
package ai.cartoon.photo.editor.anime.filter;

import static ai.cartoon.photo.editor.anime.filter.DartSide.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.AppContext;
import com.dbt.annotation.router.DBTRouter;
import com.evsarix.adapter.SensitiveWordAdapter;
import com.evsarix.adapter.ShareAdapter;
import com.obdavex.pro_android_comm.R;
import com.weltaria.common.redeem.RedeemHelper;
import com.weltaria.route.redeem.RedeemCallback;
import com.weltaria.route.redeem.RedeemProvider;
import com.weltaria.route.sensitiveword.SensitiveWordProvider;
import com.weltaria.route.share.ShareProvider;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngineCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Channel of the permission plugin; the three-argument call sends the method there instead of
     * to the app's own channel.
     */
    private static final String PERMISSIONS = "flutter.baseflow.com/permissions/methods";

    @Test
    public void launcherOpensGameActWithItsFlutterFragmentChannelAndPermissionPlugin() {
        GameAct act = DartSide.start();
        // The fragment is looked up by the tag "flutter_fragment" in the activity's framework
        // fragment manager and must sit in R.id.fragment_container.
        FlutterFragment fragment = (FlutterFragment) act.getFragmentManager().findFragmentByTag("flutter_fragment");
        assertEquals(R.id.fragment_container, fragment.getId());
        // AppContext's engine must be the very object cached under "ai_engine_id", not a second
        // engine.
        assertSame(AppContext.getFlutterEngine(), FlutterEngineCache.getInstance().get("ai_engine_id"));
        // After start-up the channel answers: getVersionName gives "1.213" and initStatus gives
        // true.
        assertEquals("1.213", call("getVersionName", null));
        assertEquals(true, call("initStatus", null));
        // Any answer other than "notImplemented" means the permission channel has a handler, so
        // the plugin was added.
        assertNotEquals("notImplemented", call(PERMISSIONS, "checkPermissionStatus", 1));
    }

    @Test
    public void overseasThePermissionPluginIsNotAdded() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        // Unlike ShareTest's meta helper, this replaces the whole metadata Bundle and stores
        // AppLocation as an int; it must be set before start, which is when plugins are added.
        Bundle metaData = new Bundle();
        metaData.putInt("AppLocation", 1);
        shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        DartSide.start();
        assertEquals("notImplemented", call(PERMISSIONS, "checkPermissionStatus", 1));
    }

    @Test
    public void aFailedStartUpStillOpensGameAct() {
        // Every method of this SensitiveWordProvider throws, and it is registered before start, so
        // the start-up step that uses it fails.
        DBTRouter.getInstance().register(SensitiveWordProvider.class, (SensitiveWordProvider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{SensitiveWordProvider.class}, (proxy, method, args) -> {
                    throw new IllegalStateException("no words");
                }));
        DartSide.start();
        // The failure is logged under "UserApp" with the exception's message, and start-up carries
        // on: the channel still answers as it does after a normal start.
        assertTrue(ShadowLog.getLogsForTag("UserApp").get(0).msg.contains("no words"));
        assertEquals("1.213", call("getVersionName", null));
    }

    @Test
    public void anUnknownCallReachesGameActsFallback() {
        DartSide.start();
        // The call reaches GameAct's fallback and is answered with an empty string, not with
        // "notImplemented".
        assertEquals("", call("startCreateVideo", null));
    }

    @Test
    public void keyboardRiseAndFallReachTheDartSideAlsoAfterARecreate() {
        DartSide.start();
        // Recreating first means the layout listener under test is the one the new GameAct
        // registers.
        GameAct act = DartSide.game.recreate().get();
        ShadowDisplay display = shadowOf(act.getWindowManager().getDefaultDisplay());
        int screen = act.getResources().getDisplayMetrics().heightPixels;
        ViewTreeObserver observer = act.getWindow().getDecorView().getViewTreeObserver();
        // Halving the display height stands for a rising keyboard: with a height of 801, the first
        // layout pass would report 801 - 400 = 401 hidden pixels, and restoring the full height
        // then reports 0.
        display.setHeight(screen / 2);
        observer.dispatchOnGlobalLayout();
        display.setHeight(screen);
        observer.dispatchOnGlobalLayout();
        // Only the last two received calls are read, so any calls sent earlier during start-up do
        // not matter; the method name is checked on the first of the two only.
        int n = DartSide.received.size();
        assertEquals("keyboardHeightChange", DartSide.received.get(n - 2).method);
        assertEquals(screen - screen / 2, DartSide.received.get(n - 2).arguments);
        assertEquals(0, DartSide.received.get(n - 1).arguments);
    }

    @Test
    public void playTimeIsReportedEachMinuteAndOnPause() {
        DartSide.start();
        // Running the main looper for 90 s lets the per-minute timer report 60000 ms once; pausing
        // then reports the 30 s since that report, within one second of slack.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        DartSide.game.pause();
        List<Integer> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatisticHelper")) {
            // The prefix is 37 characters long, so substring(37) is the duration that
            // StatisticHelper logged for event playtime, label zishitiqu, type 1.
            if (item.msg.startsWith("onEventDuration playtime zishitiqu 1 ")) reports.add(Integer.valueOf(item.msg.substring(37)));
        }
        assertEquals(2, reports.size());
        assertEquals(60000, (int) reports.get(0));
        assertTrue(reports.get(1) >= 30000 && reports.get(1) < 31000);
    }

    @Test
    public void routerServesTheAdaptersAndRedeemReachesARegisteredProvider() {
        DartSide.start();
        // After start, the router serves the adapters for the sensitive-word and share providers.
        assertTrue(DBTRouter.getInstance().getSingleProvider(SensitiveWordProvider.class) instanceof SensitiveWordAdapter);
        assertTrue(DBTRouter.getInstance().getSingleProvider(ShareProvider.class) instanceof ShareAdapter);
        List<String> calls = new ArrayList<>();
        // This RedeemProvider records each called method's name followed by its argument count,
        // e.g. "redeemGetCode2" for a code plus a callback.
        DBTRouter.getInstance().register(RedeemProvider.class, (RedeemProvider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RedeemProvider.class},
                (proxy, method, args) -> calls.add(method.getName() + args.length)));
        // An empty body compiles only because RedeemCallback has no abstract methods; its answers
        // are never checked.
        RedeemCallback callback = new RedeemCallback() { };
        RedeemHelper.getAllRedeemInfo(callback);
        RedeemHelper.getRedeemCode("c", callback);
        RedeemHelper.verifyRedeemCode("s", callback);
        RedeemHelper.offlineRedeem("s", "o", callback);
        // Each helper reaches the registered provider exactly once, in call order, passing on as
        // many arguments as it takes itself: offlineRedeem's two strings and callback give
        // "redeemOffCode3".
        assertEquals(List.of("redeemGetAllInfo1", "redeemGetCode2", "redeemVerifyCode2", "redeemOffCode3"), calls);
    }
}
