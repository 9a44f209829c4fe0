/*
 * Wires a permission method channel into the Flutter plugin lifecycle. Attaching to the engine
 * creates the channel and a PermissionManager that handles its calls. Attaching to an activity
 * hands that activity to the manager and registers one shared PermissionResultListener for
 * activity results and permission-request results. Detaching from the activity, including for
 * configuration changes, undoes this, and reattaching repeats the attach path. Detaching from the
 * engine drops the channel and the manager.
 */
package com.obdavex.pro_android_comm.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * 此类是插件的入口点。
 */
public final class PermissionHandlerPlugin implements FlutterPlugin, ActivityAware {
    /**
     * Created once and reused across attach and detach, so removeListeners removes the same object
     * that addListeners registered.
     */
    private final PermissionResultListener permissionResultListener = new PermissionResultListener();
    @Nullable
    private PermissionManager permissionManager;
    private MethodChannel methodChannel;
    @Nullable
    private PluginRegistry.Registrar registrar;
    @Nullable
    private ActivityPluginBinding activityBinding;

    private void teardownChannel() {
        // Requires setupChannel to have run. Clearing the handler first stops the channel from
        // dispatching to the manager being dropped.
        this.methodChannel.setMethodCallHandler(null);
        this.methodChannel = null;
        this.permissionManager = null;
    }

    private void clearPermissionActivity() {
        if (this.permissionManager != null) {
            this.permissionManager.setActivity(null);
        }

    }

    private void removeListeners() {
        if (this.activityBinding != null) {
            this.activityBinding.removeActivityResultListener(this.permissionResultListener);
            this.activityBinding.removeRequestPermissionsResultListener(this.permissionResultListener);
        }

    }

    /**
     * Registers the same listener for both result kinds, so one object receives activity results
     * and permission-request results.
     */
    private void addListeners() {
        if (this.registrar != null) {
            this.registrar.addActivityResultListener(this.permissionResultListener);
            this.registrar.addRequestPermissionsResultListener(this.permissionResultListener);
        } else {
            if (this.activityBinding != null) {
                this.activityBinding.addActivityResultListener(this.permissionResultListener);
                this.activityBinding.addRequestPermissionsResultListener(this.permissionResultListener);
            }
        }

    }

    private void setupChannel(Context context, BinaryMessenger messenger) {
        // The channel name must match the one the Dart side uses. The manager gets the application
        // context here and an activity only later, through attachActivity.
        this.methodChannel = new MethodChannel(messenger, "flutter.baseflow.com/permissions/methods");
        this.permissionManager = new PermissionManager(context, new PermissionChecker(), this.permissionResultListener, new PermissionStatusHandler());
        this.methodChannel.setMethodCallHandler(this.permissionManager);
    }

    private void attachActivity(Activity activity) {
        if (this.permissionManager != null) {
            this.permissionManager.setActivity(activity);
        }

    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // activityBinding must be stored before addListeners runs, because addListeners reads it
        // to register the listener.
        this.attachActivity(binding.getActivity());
        this.activityBinding = binding;
        this.addListeners();
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        this.setupChannel(binding.getApplicationContext(), binding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromActivity() {
        this.clearPermissionActivity();
        this.removeListeners();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        this.onDetachedFromActivity();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        this.teardownChannel();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        this.onAttachedToActivity(binding);
    }
}
