/*
 * Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the Flutter engine is not
 * served here). Messages cross as decoded method calls rather than bytes.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers the app's handler for the Dart side's calls on channel; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from the app to the Dart side; callback may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
