/*
 * Process-wide singleton with an init that does no work.
 */
package com.wedobest.share;

public class SystemShareHelper {
    private static final SystemShareHelper instance = new SystemShareHelper();

    public static SystemShareHelper getInstance() {
        return instance;
    }

    /** The system share needs no set-up. */
    public void init() {
    }
}
