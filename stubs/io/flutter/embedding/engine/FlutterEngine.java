/*
 * Stand-in for Flutter's FlutterEngine (the Flutter engine is not served here; nothing runs Dart
 * code or renders). It holds the messenger and the added plugins: a plugin is attached to the
 * engine when added, and to the activity of the FlutterFragment that shows the engine, whose
 * permission and activity results reach the listeners added on that binding.
 */
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins = new Plugins();

    /**
     * Keeps only the application context, where Flutter's constructor also starts the native
     * engine and registers the app's generated plugins; here plugins arrive only through add.
     */
    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    /** The engine's plugin registry and activity control surface. */
    public final class Plugins {
        private final List<FlutterPlugin> added = new ArrayList<>();
        private Binding binding;

        public void add(FlutterPlugin plugin) {
            // Accepts duplicates, so adding a plugin twice attaches it twice, where Flutter's
            // registry ignores a plugin class that is already registered.
            added.add(plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor));
            if (binding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(binding);
            }
        }

        public void attachToActivity(Activity activity) {
            // Replaces any earlier binding without detaching its plugins first, where Flutter
            // detaches the previous activity before attaching the new one.
            binding = new Binding(activity);
            for (FlutterPlugin plugin : added) {
                if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(binding);
            }
        }

        public void detachFromActivity() {
            for (FlutterPlugin plugin : added) {
                if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
            }
            binding = null;
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (binding == null) return;
            for (PluginRegistry.RequestPermissionsResultListener listener : new ArrayList<>(binding.permissionListeners)) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (binding == null) return;
            for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(binding.resultListeners)) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private static final class Binding implements ActivityPluginBinding {
        private final Activity activity;
        private final List<PluginRegistry.RequestPermissionsResultListener> permissionListeners = new ArrayList<>();
        private final List<PluginRegistry.ActivityResultListener> resultListeners = new ArrayList<>();

        Binding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
            permissionListeners.add(listener);
        }

        @Override
        public void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
            permissionListeners.remove(listener);
        }

        @Override
        public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
            resultListeners.add(listener);
        }

        @Override
        public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
            resultListeners.remove(listener);
        }
    }
}
