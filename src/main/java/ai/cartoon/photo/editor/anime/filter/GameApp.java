/*
 * Application that installs MultiDex when attached. On create it logs and runs the SafeDK hook
 * before the parent onCreate, which is reached through a static helper.
 */
package ai.cartoon.photo.editor.anime.filter;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.AppContext;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GameApp extends AppContext {
    public static void invokeOnCreate(GameApp app) {
        app.superOnCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached and before onCreate, so classes in secondary dex
        // files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lai/cartoon/photo/editor/anime/filter/GameApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        invokeOnCreate(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }
}
