/*
 * Checks the analytics, crash-report, sensitive-word, HTTP and encoding calls on the app's
 * channel. Each test starts the app through DartSide. It then either reads the log lines the app
 * writes under fixed tags, via logs, or stands up a local HttpServer on a free loopback port. That
 * server's URL is stored in preferences or passed as an argument. The expected log text fixes the
 * exact format of the app's analytics lines, so a change there must be matched here.
 */
package ai.cartoon.photo.editor.anime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltaria.common.net.DomainManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class EventsWordsTest {
    /**
     * Returns just the message text of each log entry under tag, in order, so asserts can match
     * whole lines.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void eventsAndDurationsReachAnalyticsAndErrorsCrashReporting() {
        DartSide.start();
        // activity_name is passed but left out of the expected onEvent line, which lists only
        // game_name and _duration. A separate playtime duration line is also expected, in which
        // _duration 30 appears as 30000, a factor of 1000.
        assertEquals(1, DartSide.call("onNewEvent", Map.of("eventId", "gaming", "param", Map.of("game_name", "g", "_duration", 30, "activity_name", "a"))));
        assertEquals(1, DartSide.call("onOldEventDuration", Map.of("eventId", "e", "gameName", "g", "du_ms", 1500)));
        // Without gameName and du_ms the call is expected to answer 0 and log nothing for it.
        assertEquals(0, DartSide.call("onOldEventDuration", Map.of("eventId", "e")));
        assertEquals(1, DartSide.call("reportError", Map.of("errorString", "boom")));
        // The restoreProduct reply is not checked here; only its analytics line carrying sku=p is.
        DartSide.call("restoreProduct", Map.of("productId", "p"));
        assertEquals(1, DartSide.call("jumpPrivacySetting", null));
        List<String> stats = logs("StatisticHelper");
        assertTrue(stats.contains("onEvent gaming {game_name=g, _duration=30}"));
        assertTrue(stats.contains("onEventDuration playtime g 1 30000"));
        assertTrue(stats.contains("onEventDuration e g 1 1500"));
        assertTrue(stats.stream().anyMatch(s -> s.startsWith("onEvent restoreProduct {") && s.contains("sku=p")));
        assertTrue(stats.contains("onEvent ui_open {ui_name=privacySettings_page}"));
        // reportError is expected to log, under the crash-report tag, a throwable whose message is
        // the error string.
        assertEquals("boom", ShadowLog.getLogsForTag("BuglyManager").get(0).throwable.getMessage());
    }

    @Test
    public void sensitiveWordsAreFoundAndReplaced() {
        DartSide.start();
        // The call is expected to answer 1 when the text holds a listed word and 0 otherwise.
        assertEquals(1, DartSide.call("checkSensitiveWords", Map.of("text", "no porn here")));
        assertEquals(0, DartSide.call("checkSensitiveWords", Map.of("text", "a fine day")));
        assertEquals("no * here", DartSide.call("filterSensitiveWord", Map.of("str", "no porn here", "replace", "*")));
        // Each occurrence of a listed word is replaced by one copy of the replacement, not one per
        // character, and repeats are each replaced. Text with no listed word comes back unchanged,
        // and an empty string stays empty.
        assertEquals("*, * and *", DartSide.call("filterSensitiveWord", Map.of("str", "赌博, porn and porn", "replace", "*")));
        assertEquals("a fine day", DartSide.call("filterSensitiveWord", Map.of("str", "a fine day", "replace", "*")));
        assertEquals("", DartSide.call("filterSensitiveWord", Map.of("str", "", "replace", "*")));
    }

    @Test
    public void startUpLoadsTheNewerWordListThatTheOnlineParametersName() throws Exception {
        // Port 0 picks a free port, read back through getAddress. The server answers every path
        // with one word; the length 5 counts its newline.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 5);
            ex.getResponseBody().write("grue\n".getBytes());
            ex.close();
        });
        server.start();
        try {
            // The word-list URL is stored before start so that start-up reads it. The loop then
            // polls for up to five seconds, because the new word only matches once the list has
            // loaded.
            RuntimeEnvironment.getApplication().getSharedPreferences(DomainManager.STORE, 0).edit().putString("sensitive_words_url",
                    "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/").commit();
            DartSide.start();
            Map<String, Object> args = Map.of("text", "a grue here");
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                    && !Integer.valueOf(1).equals(DartSide.call("checkSensitiveWords", args)); ) {
                Thread.sleep(10);
                DartSide.idle();
            }
            assertEquals(1, DartSide.call("checkSensitiveWords", args));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void postRequestAnswersTheBodyOrMinusOneWhenItFails() throws Exception {
        DartSide.start();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            // The server echoes the request body and answers 405 to anything but POST, so a
            // request with the wrong method fails instead of passing.
            ex.sendResponseHeaders(ex.getRequestMethod().equals("POST") ? 200 : 405, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
            Map<String, Object> params = Map.of("a", 1);
            // The expected body is the key, '=', and the params map as URL-encoded JSON. For
            // {"a":1} that gives k=%7B%22a%22%3A1%7D.
            assertEquals("k=" + URLEncoder.encode("{\"a\":1}", "UTF-8"), DartSide.call("postRequest", Map.of("url", url, "key", "k", "paramsDic", params)));
            server.stop(0);
            // With the server stopped, the same call is expected to answer the string "-1" rather
            // than an error.
            assertEquals("-1", DartSide.call("postRequest", Map.of("url", url, "key", "k", "paramsDic", params)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void encodingIsBase64AndDecodingDecryptsAesOrAnswersEmpty() throws Exception {
        DartSide.start();
        // The expected value is the standard Base64 of the body's UTF-8 bytes.
        assertEquals("aMOpbGxv", DartSide.call("encodingSO", Map.of("body", "héllo")));
        String key = "0123456789abcdef", iv = "fedcba9876543210";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        // The body is encrypted here with AES-CBC and PKCS5 padding using the 16-byte key and IV,
        // then Base64-encoded; decodingSO is expected to reverse this.
        String body = Base64.getEncoder().encodeToString(cipher.doFinal("秘密 text".getBytes(StandardCharsets.UTF_8)));
        assertEquals("秘密 text", DartSide.call("decodingSO", Map.of("body", body, "AES_KEY", key, "IV", iv)));
        // Passing the IV as the key gives a wrong key, which is expected to answer an empty string
        // rather than an error.
        assertEquals("", DartSide.call("decodingSO", Map.of("body", body, "AES_KEY", iv, "IV", iv)));
    }
}
