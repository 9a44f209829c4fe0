/*
 * Stand-in for Flutter's FlutterFragment (the Flutter engine is not served here). It shows a cached
 * engine: no renderer, so its view is a plain one. While attached it attaches the engine's plugins
 * to its activity and hands them the permission and activity results that the activity forwards.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    private static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    private FlutterEngine engine;

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        /** No renderer here, so every mode shows the same plain view. */
        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            fragment.setArguments(args);
            return (T) fragment;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String engineId = getArguments().getString(ARG_CACHED_ENGINE_ID);
        engine = FlutterEngineCache.getInstance().get(engineId);
        if (engine == null) {
            throw new IllegalStateException("No cached FlutterEngine with id '" + engineId + "'");
        }
        engine.getPlugins().attachToActivity(getActivity());
    }

    @Override
    public void onDetach() {
        engine.getPlugins().detachFromActivity();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (engine != null) engine.getPlugins().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (engine != null) engine.getPlugins().onActivityResult(requestCode, resultCode, data);
    }

    /** No Dart navigation to pop: the stand-in has no Dart side that keeps routes. */
    public void onBackPressed() {
    }

    /**
     * Drops the intent, where Flutter's fragment hands it to the plugins attached to its activity.
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * Does nothing, where Flutter's fragment refreshes the system UI overlays after a resume.
     */
    public void onPostResume() {
    }

    /**
     * Does nothing, where Flutter's fragment tells the activity's plugins that the user is
     * leaving.
     */
    public void onUserLeaveHint() {
    }
}
