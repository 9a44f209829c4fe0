/*
 * Dispatches each channel call by method name to one of three collaborators: status checks go to
 * PermissionStatusHandler, requests and the settings page go to PermissionResultListener, and the
 * rationale question goes to PermissionChecker. Each path answers the call once through the
 * channel's Result, either with a value or with an error built by the shared ErrorCallback. The
 * activity is kept separately and may be null; only the request and rationale paths need it, and
 * they report an error when it is missing.
 */
package com.obdavex.pro_android_comm.permission;

import android.app.Activity;
import android.content.Context;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/** Answers the permission plugin's channel, flutter.baseflow.com/permissions/methods. */
final class PermissionManager implements MethodChannel.MethodCallHandler {
    private final Context context;
    private final PermissionChecker checker;
    private final PermissionResultListener listener;
    private final PermissionStatusHandler statusHandler;
    /**
     * Null until setActivity is called; the request and rationale paths turn null into an error
     * answer.
     */
    private Activity activity;

    PermissionManager(Context context, PermissionChecker checker, PermissionResultListener listener, PermissionStatusHandler statusHandler) {
        this.context = context;
        this.checker = checker;
        this.listener = listener;
        this.statusHandler = statusHandler;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        ErrorCallback errorCallback = (code, description) -> result.error(code, description, null);
        switch (call.method) {
            case "checkServiceStatus":
                statusHandler.checkServiceStatus(new ServiceStatusCallback(result));
                break;
            case "checkPermissionStatus":
                statusHandler.checkPermissionStatus((Integer) call.arguments, context, new PermissionIntResultHandler(result));
                break;
            case "requestPermissions":
                // result::success receives the map from group to status once every asked group is
                // settled, which may happen later, from onRequestPermissionsResult.
                listener.requestPermissions((List<Integer>) call.arguments, activity, result::success, errorCallback);
                break;
            case "shouldShowRequestPermissionRationale":
                checker.shouldShowRequestPermissionRationale((Integer) call.arguments, activity, new PermissionRequestCallback(result), errorCallback);
                break;
            case "openAppSettings":
                listener.openAppSettings(context, new BooleanResultHandler(result));
                break;
            default:
                // Unknown method names are answered as not implemented, which the Dart side sees
                // as a MissingPluginException.
                result.notImplemented();
        }
    }
}
