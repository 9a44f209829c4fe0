package com.weltaria.app.util;

import android.app.Activity;

public class ShareUtil {
    public static boolean shareImageToFacebook(Activity activity, String imagePath) { return false; }
    public static boolean shareImageToInstagram(Activity activity, String imagePath) { return false; }
    public static boolean shareImageToMessenger(Activity activity, String imagePath) { return false; }
    public static boolean shareImageToWhatsApp(Activity activity, String imagePath) { return false; }
    public static void shareImageToSystem(Activity activity, String imagePath) { }
    public static void shareVideoToSystem(Activity activity, String videoPath) { }
}
