package com.obdavex.pro_android_comm.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker annotation with no members, dropped at compile time.
 */
@Retention(RetentionPolicy.SOURCE)
@interface PermissionConstants$PermissionGroup {
}
