package com.obdavex.pro_android_comm.permission;

import android.app.Activity;
import android.content.Context;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

final class PermissionManager implements MethodChannel.MethodCallHandler {
    PermissionManager(Context context, PermissionChecker checker, PermissionResultListener listener, PermissionStatusHandler statusHandler) { }
    void setActivity(Activity activity) { }
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) { result.notImplemented(); }
}
