/*
 * Stand-in for CameraX's CameraInfo (androidx is not served here): only the type that CvuxH and
 * PJxcm name.
 */
package androidx.camera.core;

public interface CameraInfo {
}
