/*
 * Runs one permission request at a time. requestPermissions splits the groups into those it can
 * answer at once and those that need the system dialog, stores the pending state and fires the
 * request. onRequestPermissionsResult later turns the grant results into one status per group and
 * hands the whole map to the stored callback. The callback field doubles as the busy flag, so a
 * second request is refused until the first is answered. The activity, the asked groups and the
 * status map are shared between the two calls.
 */
package com.obdavex.pro_android_comm.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Asks the activity for the permissions of groups and answers their statuses when the activity's
 * result comes back; also opens the app's settings page.
 */
final class PermissionResultListener implements PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener {
    /**
     * Only results that carry this code are taken as answers to this listener's request; all
     * others are passed on by returning false.
     */
    private static final int REQUEST_CODE = 24;
    private Activity activity;
    private List<Integer> asked;
    private Map<Integer, Integer> statuses;
    /**
     * Non-null exactly while a request is waiting for its result.
     */
    private Consumer<Map<Integer, Integer>> callback;

    interface BooleanResultCallback {
        void onSuccess(boolean value);
    }

    interface IntResultCallback {
        void onResult(int value);
    }

    /** Groups granted or with nothing to ask are answered at once; the others when the activity's result comes. */
    void requestPermissions(List<Integer> groups, Activity activity, Consumer<Map<Integer, Integer>> callback, ErrorCallback errorCallback) {
        if (this.callback != null) {
            errorCallback.onError("PermissionHandler.PermissionManager", "A request for permissions is already running.");
            return;
        }
        if (activity == null) {
            errorCallback.onError("PermissionHandler.PermissionManager", "Unable to detect current Android Activity.");
            return;
        }
        // Fresh collections for each request, so statuses from an earlier request never appear in
        // this one.
        statuses = new HashMap<>();
        asked = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int group : groups) {
            String[] permissions = PermissionStatusHandler.permissions(group);
            int status = PermissionStatusHandler.status(activity, group);
            // Example: on API 33, group 15 maps to no permission, so it is answered at once with
            // its status, 0; an already granted group 1 is answered at once with 1.
            if (permissions.length == 0 || status == 1) {
                statuses.put(group, status);
            } else {
                asked.add(group);
                names.addAll(Arrays.asList(permissions));
            }
        }
        // When every group was answered at once, no dialog is shown and the pending state stays
        // unset, so the listener is free for the next request.
        if (names.isEmpty()) {
            callback.accept(statuses);
            return;
        }
        // Stored only now, after the early answers, so the busy flag is set only when a result is
        // really awaited.
        this.activity = activity;
        this.callback = callback;
        activity.requestPermissions(names.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * A group is granted when all its permissions are; a denied one that the activity has no
     * rationale for may not be asked again, so it is permanently denied (4).
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return false;
        }
        // Grant results are matched by permission name rather than by position, so a permission
        // shared by several asked groups is read from the same slot.
        List<String> answered = Arrays.asList(permissions);
        for (int group : asked) {
            int status = 1;
            for (String name : PermissionStatusHandler.permissions(group)) {
                int i = answered.indexOf(name);
                // A permission missing from the answer counts as denied (0); a refused one without
                // a rationale counts as 4. A later permission of the group overwrites an earlier
                // one's verdict. Example: before API 30, group 15 with READ refused (rationale
                // shown) and WRITE granted stays 0.
                if (i < 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    status = i >= 0 && !activity.shouldShowRequestPermissionRationale(name) ? 4 : 0;
                }
            }
            statuses.put(group, status);
        }
        // The callback is cleared before it runs, so the listener is already free if the consumer
        // starts a new request or throws.
        Consumer<Map<Integer, Integer>> done = callback;
        callback = null;
        activity = null;
        done.accept(statuses);
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are never taken, so other listeners receive them.
        return false;
    }

    void openAppSettings(Context context, BooleanResultCallback callback) {
        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context. The callback
        // answers true once the intent is sent, not when the user comes back.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        callback.onSuccess(true);
    }
}
