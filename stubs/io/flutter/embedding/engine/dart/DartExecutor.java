/*
 * Stand-in for Flutter's DartExecutor (the Flutter engine is not served here). It is the engine's
 * BinaryMessenger and plays the Dart side too: sendFromDart() sends a call to the app's handler on
 * a channel and hands back the reply; calls that the app sends go to the handler that the Dart
 * side set with setDartHandler(). Values cross as Flutter's standard codec carries them.
 */
package io.flutter.embedding.engine.dart;

import org.json.JSONArray;
import org.json.JSONObject;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> appHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            appHandlers.remove(channel);
        } else {
            appHandlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result callback) {
        deliver(dartHandlers.get(channel), call, callback);
    }

    /** The Dart side's handler for the calls that the app sends on channel. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** Sends a call from the Dart side to the app's handler on channel; reply gets the answer. */
    public void sendFromDart(String channel, String method, Object arguments, MethodChannel.Result reply) {
        deliver(appHandlers.get(channel), new MethodCall(method, arguments), reply);
    }

    private static void deliver(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.Result carried = new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                if (reply != null) reply.success(carry(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (reply != null) reply.error(errorCode, errorMessage, carry(errorDetails));
            }

            @Override
            public void notImplemented() {
                if (reply != null) reply.notImplemented();
            }
        };
        if (handler == null) {
            carried.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(call.method, carry(call.arguments)), carried);
        } catch (RuntimeException e) {
            // Flutter's MethodChannel also answers a thrown RuntimeException with code "error" and
            // the exception's message, but it carries the stack trace as well, which is dropped
            // here.
            carried.error("error", e.getMessage(), null);
        }
    }

    /**
     * A value as the standard codec decodes it: whole numbers as Integer when they fit 32 bits and
     * Long otherwise, other numbers as Double, text as String, JSON objects and maps as HashMap,
     * JSON arrays and lists as ArrayList.
     */
    static Object carry(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            long number = ((Number) value).longValue();
            return number == (int) number ? (Object) (int) number : (Object) number;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof JSONObject) {
            HashMap<Object, Object> map = new HashMap<>();
            JSONObject json = (JSONObject) value;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, carry(json.opt(key)));
            }
            return map;
        }
        if (value instanceof Map) {
            HashMap<Object, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(carry(entry.getKey()), carry(entry.getValue()));
            }
            return map;
        }
        if (value instanceof JSONArray || value instanceof List) {
            List<?> items = value instanceof List ? (List<?>) value : toList((JSONArray) value);
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : items) {
                list.add(carry(item));
            }
            return list;
        }
        // Any other value passes through as the same object, unlike Flutter's standard codec,
        // which decodes typed arrays as new arrays and throws IllegalArgumentException for a type
        // it does not support.
        return value;
    }

    private static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }
}
