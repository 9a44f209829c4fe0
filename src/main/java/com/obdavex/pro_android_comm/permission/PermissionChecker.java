/*
 * Answers the rationale question for a permission group by mapping the group to its manifest
 * permissions and asking the activity about each one.
 */
package com.obdavex.pro_android_comm.permission;

import android.app.Activity;

import java.util.Arrays;

/** Answers whether the activity should show a rationale before asking for a group's permissions. */
final class PermissionChecker {
    interface BooleanCallback {
        void onSuccess(boolean value);
    }

    void shouldShowRequestPermissionRationale(int group, Activity activity, BooleanCallback callback, ErrorCallback errorCallback) {
        if (activity == null) {
            errorCallback.onError("PermissionHandler.PermissionManager", "Unable to detect current Android Activity.");
            return;
        }
        // anyMatch stops at the first permission that needs a rationale; a group with no
        // permissions, such as notifications before API 33, yields false.
        callback.onSuccess(Arrays.stream(PermissionStatusHandler.permissions(group)).anyMatch(activity::shouldShowRequestPermissionRationale));
    }
}
