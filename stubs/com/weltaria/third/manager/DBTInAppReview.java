package com.weltaria.third.manager;

public class DBTInAppReview {
    public static void reviewToGooglePlay() { }
}
