package com.weltaria.common.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaria.common.UserApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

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
        try (InputStream in = context.getAssets().open(STORE + ".json")) {
            JSONObject params = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            SharedPreferences.Editor editor = store().edit();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, params.getString(key));
            }
            editor.apply();
        } catch (IOException | JSONException e) {
            UserApp.LogD("online params not loaded: " + e);
        }
    }

    /** The online value under key, or def when there is none. */
    public String getValue(String key, String def) {
        return store().getString(key, def);
    }

    /** The CDN host stored under key, or "" when there is none. */
    public String getCdnDomain(String key) {
        return getValue(key, "");
    }

    private SharedPreferences store() {
        return UserApp.curApp().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
