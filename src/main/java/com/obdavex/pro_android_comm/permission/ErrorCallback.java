/*
 * Package-private callback that reports a failure as an error code plus a description.
 */
package com.obdavex.pro_android_comm.permission;

@FunctionalInterface
interface ErrorCallback {
  void onError(String errorCode, String errorDescription);
}
