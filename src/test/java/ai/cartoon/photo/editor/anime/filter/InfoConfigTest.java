/*
 * Checks the calls that report app and device info, launch counts, online parameters and channel
 * variants. Each test seeds the state the app reads: default locale, secure settings, preference
 * files and manifest meta-data. It then compares call replies. State that start-up reads, such as
 * the launch counters, must be seeded before start; other values are changed after start and the
 * next call is expected to see them.
 */
package ai.cartoon.photo.editor.anime.filter;

import static ai.cartoon.photo.editor.anime.filter.DartSide.call;
import static ai.cartoon.photo.editor.anime.filter.DartSide.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.dalranex.api.PlatformBridge;
import com.weltaria.common.net.DomainManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InfoConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        // Mode 0 opens the named preference file as private to the app.
        return app.getSharedPreferences(name, 0);
    }

    @Test
    public void appAndDeviceInfo() {
        // Locale and device id are set before start so the replies reflect them. The language is
        // expected as "fr" alone, with no country part.
        Locale.setDefault(Locale.FRANCE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        start();
        assertEquals("1.213", call("getVersionName", null));
        assertEquals(Build.VERSION.SDK_INT, call("getBuildVersionSdkInt", null));
        assertEquals("AI Cartoon Photo Editor", call("getApplicationName", null));
        assertEquals("fr", call("getOsLanguage", null));
        assertEquals("dev42", call("getDeviceId", null));
        assertEquals("google", call("getChannel", null));
        assertEquals("your-um-app-key", call("getUMKey", null));
        assertEquals(0, call("isForeign", null));
        // The default shadow network counts as connected; clearing the active network info makes
        // the same call answer 0.
        assertEquals(1, call("isConnectingNet", null));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(0, call("isConnectingNet", null));
        // On a fresh install one start counts as day 1 and launch 1. The day count comes back as a
        // String and the launch count as a number.
        assertEquals("1", call("getLauncherDays", null));
        assertEquals(1, call("getUserLauncherCount", null));
    }

    @Test
    public void launchDaysCountEachDayOnce() {
        // The stored day is an old date, so the two starts add one day (4 to 5) but two launches
        // (9 to 11). A day counts once however many launches it holds.
        prefs("launches").edit().putString("day", "20000101").putInt("days", 4).putInt("count", 9).commit();
        start();
        start();
        assertEquals("5", call("getLauncherDays", null));
        assertEquals(11, call("getUserLauncherCount", null));
    }

    @Test
    public void onlineParamsAndSettings() {
        start();
        // With no stored value the def argument comes back.
        assertEquals("d", call("getOnlineParams", Map.of("key", "k", "def", "d")));
        assertEquals(false, call("isShowVIP", null));
        SharedPreferences.Editor e = prefs(DomainManager.STORE).edit();
        // Pairs of key and value written into the online-parameter store. g and base hold JSON
        // maps looked up by business name or by key, while none holds an empty map.
        String[] kv = {"k", "v", "g", "{\"default\":\"biz.host\",\"ads\":\"ads.host\"}", "cdn-hz", "oss.host", "base", "{\"cn\":\"api.host\"}", "none", "{}",
                "isShowPaint", "1", "isShowVIP", "1", "home_topic", "h", "new_home_topic", "n",
                "recommended_topics", "r", "support_languages", "en,fr", "ai_helper_list", "a"};
        for (int i = 0; i < kv.length; i += 2) e.putString(kv[i], kv[i + 1]);
        e.commit();
        assertEquals("v", call("getOnlineParams", Map.of("key", "k", "def", "d")));
        // Without businessName the default entry is expected; with "ads" the ads entry is.
        assertEquals("biz.host", call("getGameBizDomainStatic", Map.of("gameName", "g")));
        assertEquals("ads.host", call("getGameBizDomainStatic", Map.of("gameName", "g", "businessName", "ads")));
        assertEquals("oss.host", call("getOSSHostUrl", null));
        assertEquals("api.host", call("getBaseUrl", Map.of("key", "base")));
        // An empty map under the key is expected to fall back to a fixed domestic host.
        assertEquals("api.domestic.example", call("getBaseUrl", Map.of("key", "none")));
        assertEquals(true, call("isShowPaint", null));
        assertEquals(true, call("isShowVIP", null));
        String[] lists = {"getHomePageTypes", "h", "getNewHomePageTypes", "n", "getRecommendedTopics", "r",
                "getSupportlanguages", "en,fr", "getAiHelperList", "a"};
        for (int i = 0; i < lists.length; i += 2) assertEquals(lists[i + 1], call(lists[i], null));
        assertEquals(1, call("isShowShare", null));
        assertEquals(0, call("needSZFExit", null));
        // The flag is set after start and the next call sees it, so ShowPayExit is read from the
        // meta-data on each call.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("ShowPayExit", "true");
        assertEquals(1, call("needSZFExit", null));
    }

    @Test
    public void channelVariantsFollowTheStoredId() {
        // A stored channel_id of 3 is expected to make isChannelD true and getPackageChannel
        // answer "1".
        prefs("channel").edit().putInt("channel_id", 3).commit();
        start();
        assertEquals(true, call("isChannelD", null));
        assertEquals("1", call("getPackageChannel", null));
        // setChannelId is expected to save the id to the same preference file that start read it
        // from.
        PlatformBridge.setChannelId(1);
        assertEquals(1, prefs("channel").getInt("channel_id", 0));
        assertEquals(true, call("isChannelB", null));
        assertEquals(false, call("isChannelC", null));
        // With a launch-day count of 1 the reset leaves channel B. Once days is set to 2, the
        // reset moves the user to channel A and the package channel to "0".
        PlatformBridge.resetChannelForOldUser();
        assertEquals(true, call("isChannelB", null));
        prefs("launches").edit().putInt("days", 2).commit();
        PlatformBridge.resetChannelForOldUser();
        assertEquals(true, call("isChannelA", null));
        assertEquals("0", call("getPackageChannel", null));
    }
}
