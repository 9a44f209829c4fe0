package ai.cartoon.photo.editor.anime.filter;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher and sends the calls in -Dcalls (each a method name, followed
 * by its JSON arguments when it has any) on its channel as the Dart side would, printing each
 * reply. Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() throws Exception {
        DartSide.start();
        JSONTokener calls = new JSONTokener(System.getProperty("calls", ""));
        Object token = calls.more() ? calls.nextValue() : null;
        while (token != null) {
            String method = token.toString();
            token = calls.more() ? calls.nextValue() : null;
            Object arguments = null;
            if (token != null && !(token instanceof String)) {
                arguments = token;
                token = calls.more() ? calls.nextValue() : null;
            }
            Object reply = DartSide.call(method, arguments);
            System.out.println(method + (arguments == null ? "" : " " + arguments) + " -> "
                    + (reply instanceof String ? JSONObject.quote((String) reply) : JSONObject.wrap(reply)));
        }
    }
}
