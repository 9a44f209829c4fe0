package com.obdavex.pro_android_comm.permission;

final class PermissionChecker {
    interface BooleanCallback { void onSuccess(boolean value); }
}
