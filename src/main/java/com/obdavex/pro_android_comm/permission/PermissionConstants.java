/*
 * Holds three source-retained annotations with no members, named for permission groups, permission
 * statuses and service statuses; nothing of them remains after compilation.
 */
package com.obdavex.pro_android_comm.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

final class PermissionConstants {
    /**
     * Source-only marker annotation with no members, dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PermissionGroup {
    }

    /**
     * Source-only marker annotation with no members, dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PermissionStatus {
    }

    /**
     * Source-only marker annotation with no members, dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ServiceStatus {
    }
}
