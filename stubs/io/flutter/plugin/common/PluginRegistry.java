/*
 * Stand-in for Flutter's io.flutter.plugin.common.PluginRegistry (the Flutter engine is not served
 * here): the listener types that plugins add for activity and permission results.
 */
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface Registrar {
        Registrar addActivityResultListener(ActivityResultListener listener);

        Registrar addRequestPermissionsResultListener(RequestPermissionsResultListener listener);
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
