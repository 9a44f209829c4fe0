/*
 * Stand-in for CameraX's FocusMeteringAction (androidx is not served here): only the type that
 * CameraInfoDefaults names.
 */
package androidx.camera.core;

/**
 * Has none of the library class's members, nor its Builder.
 */
public class FocusMeteringAction {
}
