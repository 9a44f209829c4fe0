/*
 * Stand-in for Flutter's ActivityAware (the Flutter engine is not served here): a plugin that the
 * engine tells when a FlutterFragment's activity attaches and detaches.
 */
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
