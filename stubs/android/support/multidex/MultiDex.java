/*
 * Stand-in for the support library's MultiDex (not served here). On API 21 and later the runtime
 * loads every dex file itself, so there is nothing to install.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    /**
     * Never installs anything, even below API 21, where the library's install loads the secondary
     * dex files.
     */
    public static void install(Context context) {
    }
}
