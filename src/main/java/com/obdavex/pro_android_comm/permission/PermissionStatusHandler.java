/*
 * Static lookups turn a group number into the manifest permissions to ask for on the running API
 * level, and into a status computed from those permissions; the instance methods pass these
 * answers to callbacks. Other classes in the package call permissions and status directly, so the
 * mapping here decides what every request and rationale check asks about.
 */
package com.obdavex.pro_android_comm.permission;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * Maps the plugin's permission groups to the manifest's permissions for this API level and answers
 * their status (0 denied, 1 granted) and their service status.
 */
final class PermissionStatusHandler {
    interface IntResultCallback {
        void onResult(int value);
    }

    /** The permissions of group on this API level; none when the group needs none to be asked. */
    static String[] permissions(int group) {
        // Example: group 15 yields only READ_EXTERNAL_STORAGE on API 30, both storage permissions
        // on API 28, and none on API 33.
        int sdk = Build.VERSION.SDK_INT;
        switch (group) {
            case 1:
                return new String[]{Manifest.permission.CAMERA};
            case 7:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case 9:
                // From API 33, images have their own read permission in place of external storage.
                return new String[]{sdk >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.READ_EXTERNAL_STORAGE};
            case 15:
                return sdk >= Build.VERSION_CODES.TIRAMISU ? new String[0]
                        : sdk >= Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case 17:
                return sdk >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.POST_NOTIFICATIONS} : new String[0];
            default:
                // Unmapped groups yield no permissions, so they are answered at once as denied and
                // never bring up a dialog.
                return new String[0];
        }
    }

    /**
     * Granted when the device holds every permission of group. A group with none to ask is denied,
     * but notifications before API 33 need no permission: they answer whether the user allows them.
     */
    static int status(Context context, int group) {
        String[] names = permissions(group);
        if (names.length == 0) {
            // areNotificationsEnabled exists only from API 24, so before that notifications count
            // as granted.
            return group == 17 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                    || ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled()) ? 1 : 0;
        }
        for (String name : names) {
            // checkPermission with this process's pid and uid tests the app itself; the first
            // missing permission settles the answer as denied.
            if (context.checkPermission(name, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
        }
        return 1;
    }

    void checkPermissionStatus(int group, Context context, IntResultCallback callback) {
        callback.onResult(status(context, group));
    }

    /** None of the mapped groups hangs on a system service, so each answers 2, not applicable. */
    void checkServiceStatus(PermissionResultListener.IntResultCallback callback) {
        callback.onResult(2);
    }
}
