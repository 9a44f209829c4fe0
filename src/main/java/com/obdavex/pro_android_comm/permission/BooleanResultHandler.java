/*
 * Adapts a boolean callback from PermissionResultListener into a success reply on the Flutter
 * MethodChannel.Result it wraps.
 */
package com.obdavex.pro_android_comm.permission;

import io.flutter.plugin.common.MethodChannel;

public final class BooleanResultHandler implements PermissionResultListener.BooleanResultCallback {
    public final MethodChannel.Result result;

    public BooleanResultHandler(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onSuccess(boolean value) {
        this.result.success(value);
    }
}
