package com.obdavex.pro_android_comm.permission;

final class PermissionStatusHandler {
    interface IntResultCallback { void onResult(int value); }
}
