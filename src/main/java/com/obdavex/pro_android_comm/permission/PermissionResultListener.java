package com.obdavex.pro_android_comm.permission;

import android.content.Intent;
import io.flutter.plugin.common.PluginRegistry;

final class PermissionResultListener implements PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { return false; }
    interface BooleanResultCallback { void onSuccess(boolean value); }
    interface IntResultCallback { void onResult(int value); }
}
