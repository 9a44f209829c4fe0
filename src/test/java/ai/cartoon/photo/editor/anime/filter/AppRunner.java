/*
 * Drives the app from the command line. run starts it through DartSide and reads -Dcalls as a
 * stream of tokens with next, reading one token past each call name. If that token is not a String
 * it becomes the call's arguments; otherwise it is the next name. Each call goes to the channel
 * chosen from its name, and its reply is printed, with string replies quoted and maps turned into
 * JSON by json.
 */
package ai.cartoon.photo.editor.anime.filter;

import com.telvirix.platform.flutter.ChannelFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Starts the app from its launcher and sends the calls in -Dcalls (each a method name, followed
 * by its JSON arguments when it has any) as the Dart side would, printing each reply. A name
 * that holds a '/' names its channel before the last '/'; others go on the app's channel. Run
 * by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() throws Exception {
        DartSide.start();
        JSONTokener calls = new JSONTokener(System.getProperty("calls", ""));
        Object token = next(calls);
        while (token != null) {
            String method = token.toString();
            token = next(calls);
            Object arguments = null;
            // A String token is never taken as arguments, because it starts the next call. This
            // includes a quoted one, since nextValue returns quoted text as a String. For
            // "getOnlineParams {"key":"k"} isShowVIP", getOnlineParams gets the object and
            // isShowVIP gets null.
            if (token != null && !(token instanceof String)) {
                arguments = token;
                token = next(calls);
            }
            int slash = method.lastIndexOf('/');
            // With no '/', slash is -1, so substring(slash + 1) keeps the whole name and the app's
            // channel is used. "a/b/m" goes to channel "a/b" as method "m".
            String channel = slash < 0 ? ChannelFactory.CHANNEL_NAME : method.substring(0, slash);
            Object reply = DartSide.call(channel, method.substring(slash + 1), arguments);
            System.out.println(method + (arguments == null ? "" : " " + arguments) + " -> "
                    + (reply instanceof String ? JSONObject.quote((String) reply) : json(reply)));
        }
    }

    /** value as JSON; a map's keys, which the codec may carry as numbers, become strings. */
    private static Object json(Object value) throws JSONException {
        if (!(value instanceof Map)) return JSONObject.wrap(value);
        JSONObject object = new JSONObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            object.put(String.valueOf(entry.getKey()), json(entry.getValue()));
        }
        return object;
    }

    /** The next JSON value, or a bare word (a call name, which may hold '/'); null at the end. */
    private static Object next(JSONTokener calls) throws JSONException {
        char c = calls.nextClean();
        if (c == 0) return null;
        calls.back();
        // Objects, arrays and quoted strings are parsed whole, so they may hold spaces. Anything
        // else runs to the next whitespace.
        if ("{[\"'".indexOf(c) >= 0) return calls.nextValue();
        String word = calls.nextTo(" \t\r\n");
        // A word with '/' stays as it is, so it is never parsed as a value. Other words go through
        // JSON value parsing, so 7 or true become arguments while a plain name stays a String.
        return word.indexOf('/') >= 0 ? word : new JSONTokener(word).nextValue();
    }
}
