/*
 * Schedules, cancels and tracks local notifications. addNotification sets a wake-up alarm whose
 * broadcast goes to NotificationReceiver, and records the id in a string set in SharedPreferences.
 * removeNotification and removeAllNotifications rebuild the same PendingIntent from the id to
 * cancel the alarm, and then update the stored set. Each change to the alarms is followed by a
 * write of the id set, so that the two stay in step.
 */
package com.weltaria.app.notify;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * Local notifications: each is scheduled through AlarmManager and posted by NotificationReceiver
 * when due. The scheduled identifiers are kept in SharedPreferences so that they can be cancelled
 * after the process restarts.
 */
public class NotificationHelper {
    public static final String EXTRA_ID = "notify_id";
    /** The identifier of the notification that opened the app, null when none did. */
    public static String openNotifyId;
    private static final String STORE = "local_notifications";
    private static final String IDS = "ids";
    private static final NotificationHelper instance = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return instance;
    }

    /** Schedules the notification seconds ahead; one with the same id is replaced. */
    public void addNotification(Activity activity, int seconds, String id, String title, String body, String imagePath) {
        // The extras carry what the receiver shows; they do not make the PendingIntent distinct,
        // only the data uri does, so FLAG_UPDATE_CURRENT replaces the extras of an earlier alarm
        // with the same id.
        Intent intent = alarmIntent(activity, id).putExtra("title", title).putExtra("body", body).putExtra("image", imagePath);
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L,
                PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // ids returns a copy, because the set returned by getStringSet must not be changed in
        // place.
        Set<String> ids = ids(activity);
        ids.add(id);
        store(activity).edit().putStringSet(IDS, ids).apply();
    }

    public void removeNotification(Activity activity, String id) {
        cancel(activity, id);
        Set<String> ids = ids(activity);
        ids.remove(id);
        store(activity).edit().putStringSet(IDS, ids).apply();
    }

    public void removeAllNotifications(Activity activity) {
        for (String id : ids(activity)) {
            cancel(activity, id);
        }
        // Only the ids recorded here are cancelled; the whole set is then dropped in a single
        // write.
        store(activity).edit().remove(IDS).apply();
    }

    /** Cancels the alarm of id and takes its notification down if it was posted. */
    private void cancel(Context context, String id) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(context, 0, alarmIntent(context, id),
                PendingIntent.FLAG_IMMUTABLE));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id, 0);
    }

    /** The alarm's intent; its data holds the id, so each id has its own PendingIntent. */
    private static Intent alarmIntent(Context context, String id) {
        return new Intent(context, NotificationReceiver.class).setData(Uri.fromParts("notify", id, null)).putExtra(EXTRA_ID, id);
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private static Set<String> ids(Context context) {
        // Returns a modifiable copy, empty when nothing was stored, so callers may add and remove
        // ids freely.
        return new HashSet<>(store(context).getStringSet(IDS, new HashSet<>()));
    }
}
