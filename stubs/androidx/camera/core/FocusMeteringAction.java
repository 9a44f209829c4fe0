/*
 * Stand-in for CameraX's FocusMeteringAction (androidx is not served here): only the type that
 * CvuxH names.
 */
package androidx.camera.core;

public class FocusMeteringAction {
}
