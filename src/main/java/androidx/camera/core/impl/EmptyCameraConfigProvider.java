/*
 * Provides a camera configuration lookup that ignores both its camera info and its context and
 * never yields a configuration.
 */
package androidx.camera.core.impl;

import android.content.Context;

import androidx.camera.core.CameraInfo;

public final class EmptyCameraConfigProvider {
    /**
     * Always returns null, whatever camera info or context is passed.
     */
    public static CameraConfig getConfig(CameraInfo cameraInfo, Context context) {
        return null;
    }
}
