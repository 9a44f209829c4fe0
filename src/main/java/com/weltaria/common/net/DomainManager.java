/*
 * Keeps string parameters in one private SharedPreferences file. load copies every key of a
 * bundled JSON asset into that file, and getParam and getCdnDomain read one parameter back.
 * getValue reads a parameter that holds a JSON object and picks one field from it. Every access
 * opens the store through UserApp.curApp(), so nothing here works before the Application's
 * onCreate has run.
 */
package com.weltaria.common.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaria.common.UserApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Scanner;

/**
 * The online parameters, kept in the SharedPreferences file "online_params". The maker's config
 * server is not rebuilt: at start-up, load() stores the parameters that assets/online_params.json
 * holds, as the SDK stores what the server sends.
 */
public class DomainManager {
    public static final String STORE = "online_params";
    private static final DomainManager instance = new DomainManager();

    public static DomainManager getInstance() {
        return instance;
    }

    public void load(Context context) {
        try (Scanner scanner = new Scanner(context.getAssets().open(STORE + ".json"), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // file as one token.
            JSONObject params = new JSONObject(scanner.useDelimiter("\\A").next());
            SharedPreferences.Editor editor = store().edit();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns values that are not strings into text, so {"n":5} stores "5";
                // keys already stored but absent from the file stay, and equal keys are
                // overwritten.
                editor.putString(key, params.getString(key));
            }
            editor.apply();
        } catch (IOException | JSONException e) {
            UserApp.LogD("online params not loaded: " + e);
        }
    }

    /** The online parameter under key, or null when there is none. */
    public String getParam(String key) {
        return store().getString(key, null);
    }

    /**
     * The domain that the online parameter under key (a JSON object: business name to domain)
     * gives business, or null when it gives none.
     */
    public String getValue(String key, String business) {
        try {
            // A missing parameter reads as {} and gives null, while {"ads":"h1"} with business
            // "ads" gives "h1".
            return new JSONObject(store().getString(key, "{}")).optString(business, null);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The CDN host under key, or null when there is none. */
    public String getCdnDomain(String key) {
        return getParam(key);
    }

    private SharedPreferences store() {
        return UserApp.curApp().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
