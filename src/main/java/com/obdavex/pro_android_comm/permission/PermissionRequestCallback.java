/*
 * Forwards a boolean from PermissionChecker's callback as a success reply on the wrapped
 * MethodChannel.Result.
 */
package com.obdavex.pro_android_comm.permission;

import io.flutter.plugin.common.MethodChannel;

public final class PermissionRequestCallback implements PermissionChecker.BooleanCallback {

  public final MethodChannel.Result result;

  public PermissionRequestCallback(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void onSuccess(boolean value) {
    this.result.success(value);
  }
}
