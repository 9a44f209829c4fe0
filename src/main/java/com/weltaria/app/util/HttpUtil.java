/*
 * Each GET or form-encoded POST runs on a fresh thread, and the whole response body is read as
 * UTF-8 text. post and get wrap fetch in a Callable, and run executes it off the main thread. run
 * then posts the body or the failure to the LoginCallback through a main-looper Handler, so the
 * callbacks may touch views.
 */
package com.weltaria.app.util;

import android.os.Handler;
import android.os.Looper;

import com.dalranex.api.LoginCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * HTTP requests off the main thread; the response body, or the failure, is answered on the main
 * thread.
 */
public class HttpUtil {
    /** POSTs params as JSON, in the form field named key. */
    public static void post(String url, HashMap params, String key, LoginCallback callback) {
        // The params map becomes one JSON text, which is URL-encoded and sent as key=value: with
        // key "data" and {a=1}, the body is data=%7B%22a%22%3A1%7D.
        run(callback, () -> fetch(url, key + "=" + URLEncoder.encode(new JSONObject(params).toString(), "UTF-8")));
    }

    public static void get(String url, LoginCallback callback) {
        run(callback, () -> fetch(url, null));
    }

    private static void run(LoginCallback callback, Callable<String> request) {
        // Each request gets its own thread, and because the Handler is bound to the main looper,
        // onSuccess and onError run on the main thread whichever thread did the work.
        new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                String body = request.call();
                main.post(() -> callback.onSuccess(body));
            } catch (Exception e) {
                // Every failure, including a malformed URL or an error status that makes
                // getInputStream throw, is reported as code -1 with the exception's text.
                main.post(() -> callback.onError(-1, String.valueOf(e)));
            }
        }).start();
    }

    /** The body of the response to a GET, or to a POST of form when it is not null. */
    private static String fetch(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // With a non-empty buffer, read never returns 0 and returns -1 at the end of the
                // stream, so the > 0 test ends the loop exactly at the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
