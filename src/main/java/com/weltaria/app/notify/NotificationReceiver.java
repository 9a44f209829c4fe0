/*
 * Broadcast receiver that turns a due alarm into a posted notification. It reads the id, title,
 * body and image path from the intent, builds the notification on a channel from API 26, and
 * points its tap action at the app's launch intent carrying the same id. The notification is
 * tagged with the id, which NotificationHelper uses to cancel it later.
 */
package com.weltaria.app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

/** Posts a notification that NotificationHelper scheduled; tapping it opens the launcher with its id. */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "local_notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra(NotificationHelper.EXTRA_ID);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // Creating a channel that already exists leaves it unchanged, so this runs on every
            // alarm; the app's label names the channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // The alarm's data uri is copied onto the launch intent, so each id gets its own activity
        // PendingIntent even though every one uses request code 0.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setData(intent.getData()).putExtra(NotificationHelper.EXTRA_ID, id);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("body"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        String image = intent.getStringExtra("image");
        // With no image path, the large icon stays unset; a file that cannot be decoded gives
        // null.
        if (image != null) {
            builder.setLargeIcon(BitmapFactory.decodeFile(image));
        }
        // The tag is the id and the number is 0, matching what NotificationHelper cancels; a later
        // alarm with the same id replaces the shown notification.
        manager.notify(id, 0, builder.build());
    }
}
