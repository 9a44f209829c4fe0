/*
 * Forwards an integer from PermissionResultListener's callback as a success reply on the wrapped
 * MethodChannel.Result.
 */
package com.obdavex.pro_android_comm.permission;

import io.flutter.plugin.common.MethodChannel;

public final class ServiceStatusCallback implements PermissionResultListener.IntResultCallback {
  public final MethodChannel.Result result;

  public ServiceStatusCallback(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void onResult(int value) {
    this.result.success(value);
  }
}
