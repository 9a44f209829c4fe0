/*
 * Stand-in for androidx.fragment.app.Fragment (androidx is not served here), over the framework's
 * own fragments.
 */
package androidx.fragment.app;

/**
 * Extends the framework Fragment, which the androidx Fragment never does.
 */
public class Fragment extends android.app.Fragment {
}
