/*
 * Stand-in for CameraX's CameraInfo (androidx is not served here): only the type that
 * CameraInfoDefaults and EmptyCameraConfigProvider name.
 */
package androidx.camera.core;

/**
 * Declares none of the library interface's methods.
 */
public interface CameraInfo {
}
