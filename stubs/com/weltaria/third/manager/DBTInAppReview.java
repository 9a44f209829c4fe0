/*
 * Stand-in for the store's in-app review (its review flow is not served here): it records in the
 * Android log, under the tag "DBTInAppReview", the review that it would ask the store for.
 */
package com.weltaria.third.manager;

import android.util.Log;

public class DBTInAppReview {
    public static void reviewToGooglePlay() {
        Log.i("DBTInAppReview", "reviewToGooglePlay");
    }
}
