/*
 * Stand-in for CameraX's CameraConfig (androidx is not served here): only the type that
 * EmptyCameraConfigProvider names.
 */
package androidx.camera.core.impl;

/**
 * Declares none of the library interface's methods.
 */
public interface CameraConfig {
}
