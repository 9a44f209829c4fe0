/*
 * Builds ACTION_SEND intents for image and video files and starts them, either aimed at one app by
 * its package name or offered through the system chooser. Every route goes through send, which
 * rewrites the file path into a ShareFileProvider content Uri and grants read permission with the
 * intent. shareTo adds the package and turns a missing app into false.
 */
package com.weltaria.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares a file through the framework: to one app by its package, or through the system chooser.
 * The file goes as a content Uri that ShareFileProvider serves, read-only, to the receiving app.
 */
public class ShareUtil {
    public static boolean shareImageToFacebook(Activity activity, String imagePath) {
        return shareTo(activity, imagePath, "com.facebook.katana");
    }

    public static boolean shareImageToInstagram(Activity activity, String imagePath) {
        return shareTo(activity, imagePath, "com.instagram.android");
    }

    public static boolean shareImageToMessenger(Activity activity, String imagePath) {
        return shareTo(activity, imagePath, "com.facebook.orca");
    }

    public static boolean shareImageToWhatsApp(Activity activity, String imagePath) {
        return shareTo(activity, imagePath, "com.whatsapp");
    }

    public static void shareImageToSystem(Activity activity, String imagePath) {
        activity.startActivity(Intent.createChooser(send(activity, imagePath, "image/*"), null));
    }

    public static void shareVideoToSystem(Activity activity, String videoPath) {
        activity.startActivity(Intent.createChooser(send(activity, videoPath, "video/*"), null));
    }

    /** False when no app of that package takes the image, as when it is not installed. */
    private static boolean shareTo(Activity activity, String imagePath, String pkg) {
        try {
            activity.startActivity(send(activity, imagePath, "image/*").setPackage(pkg));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static Intent send(Activity activity, String path, String type) {
        Uri uri = Uri.fromFile(new File(path)).buildUpon()
                .scheme("content").authority(ShareFileProvider.authority(activity)).build();
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
