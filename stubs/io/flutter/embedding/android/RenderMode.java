/*
 * Stand-in for Flutter's RenderMode (the Flutter engine is not served here).
 */
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture, image
}
