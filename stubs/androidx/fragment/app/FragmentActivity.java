/*
 * Stand-in for androidx.fragment.app.FragmentActivity (androidx is not served here): its support
 * fragment manager works over the framework's fragment manager.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // Returns a new wrapper on every call, where the library hands back the same manager each
        // time.
        return new FragmentManager(getFragmentManager());
    }
}
