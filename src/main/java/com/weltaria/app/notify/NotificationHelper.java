package com.weltaria.app.notify;

import android.app.Activity;

public class NotificationHelper {
    public static String openNotifyId;
    private static final NotificationHelper instance = new NotificationHelper();
    public static NotificationHelper getInstance() { return instance; }
    public void addNotification(Activity activity, int seconds, String id, String title, String body, String imagePath) { }
    public void removeNotification(Activity activity, String id) { }
    public void removeAllNotifications(Activity activity) { }
}
