/*
 * Turns a JSON string of event fields into a parameter map and passes it, with the event name, to
 * PlatformBridge.trackEvent.
 */
package com.weltaria.app.util;

import com.dalranex.api.PlatformBridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class EventReporter {
    /** Tracks event with the fields of the JSON object json as its parameters. */
    public static void report(String event, String json) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, object.get(key));
            }
        } catch (JSONException e) {
            // Text that does not parse is still reported, whole, under the single key "json":
            // "abc" becomes {json=abc}.
            params.put("json", json);
        }
        PlatformBridge.trackEvent(event, params);
    }
}
