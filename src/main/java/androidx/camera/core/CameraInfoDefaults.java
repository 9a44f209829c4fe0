/*
 * Supplies a static default for CameraInfo's focus-metering query; it answers false for every
 * camera and action without reading either.
 */
package androidx.camera.core;

import androidx.annotation.NonNull;

public final class CameraInfoDefaults {
    /**
     * Always reports focus metering as unsupported, whatever the camera or action.
     */
    public static boolean $default$isFocusMeteringSupported(@NonNull CameraInfo cameraInfo, FocusMeteringAction action) {
        return false;
    }
}
