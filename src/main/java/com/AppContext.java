/*
 * Application class that, after the base class's start-up, builds one Flutter engine and publishes
 * it in a static field and in FlutterEngineCache. It then registers the adapters behind the
 * sensitive-word and share routes. These registrations must happen before any screen asks
 * DBTRouter for those providers, as the launcher's start-up does.
 */
package com;

import com.dbt.annotation.router.DBTRouter;
import com.evsarix.adapter.SensitiveWordAdapter;
import com.evsarix.adapter.ShareAdapter;
import com.weltaria.app.base.AppBaseApp;
import com.weltaria.route.sensitiveword.SensitiveWordProvider;
import com.weltaria.route.share.ShareProvider;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Creates the Flutter engine that GameAct's FlutterFragment shows, caches it under
 * "ai_engine_id", and registers the router's providers.
 */
public class AppContext extends AppBaseApp {
    public static final String ENGINE_ID = "ai_engine_id";
    private static FlutterEngine flutterEngine;

    /**
     * Null until onCreate has run.
     */
    public static FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        flutterEngine = new FlutterEngine(this);
        // Cached under ENGINE_ID so that a Flutter view can attach to this already-built engine by
        // id instead of creating its own.
        FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine);

        DBTRouter.getInstance().register(SensitiveWordProvider.class, new SensitiveWordAdapter());
        DBTRouter.getInstance().register(ShareProvider.class, new ShareAdapter());
    }
}
