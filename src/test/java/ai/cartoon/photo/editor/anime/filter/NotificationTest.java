/*
 * Checks local notifications. add sends addOnceNotification with an identifier, a title, a body
 * and an optional delay in seconds. fire sends a scheduled alarm's PendingIntent, runs the main
 * looper and returns the newest posted notification. Tests read scheduled alarms from the shadow
 * AlarmManager to check timing, cancellation and the intent a tapped notification carries.
 */
package ai.cartoon.photo.editor.anime.filter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    final Context app = RuntimeEnvironment.getApplication();
    final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    Object add(String id, Integer seconds) throws Exception {
        // putOpt leaves alertTime out when seconds is null, which is how a call without a delay is
        // made.
        return DartSide.call("addOnceNotification", new JSONObject().put("identifier", id)
                .put("title", "T" + id).put("body", "B" + id).putOpt("alertTime", seconds));
    }

    Notification fire(ScheduledAlarm alarm) throws Exception {
        // The alarm's operation is sent at once instead of advancing the clock, and idling runs
        // the broadcast so a notification gets posted. If none was posted, get(-1) throws.
        alarm.operation.send();
        DartSide.idle();
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.get(all.size() - 1);
    }

    @Test
    public void addSchedulesAheadAndPostsTitleAndBodyWhenFired() throws Exception {
        DartSide.start();
        long now = System.currentTimeMillis();
        assertEquals(true, add("a", 60));
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // A 60-second delay should schedule at about now plus 60000 ms, allowing 1000 ms for time
        // spent starting.
        assertEquals(now + 60000, alarm.triggerAtTime, 1000);
        Notification n = fire(alarm);
        assertEquals("Ta", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ba", n.extras.getString(Notification.EXTRA_TEXT));
        // Without alertTime the call is expected to answer false and schedule nothing. The alarm
        // already fired for "a" is no longer listed either.
        assertEquals(false, add("b", null));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void removeCancelsOneAndRemoveAllTheRest() throws Exception {
        DartSide.start();
        add("a", 60);
        add("b", 60);
        add("c", 60);
        DartSide.call("removeNotification", new JSONObject().put("identifier", "b"));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's saved intent carries its identifier under notify_id, which tells the
            // remaining alarms apart.
            assertNotEquals("b", shadowOf(alarm.operation).getSavedIntent().getStringExtra("notify_id"));
        }
        DartSide.call("removeAllNotification", null);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void tappedNotificationOpensLauncherWithItsId() throws Exception {
        DartSide.start();
        assertNull(DartSide.call("getOpenNotifyId", null));
        add("a", 1);
        Notification n = fire(alarms.getNextScheduledAlarm());
        // The content intent is expected to open StartAct. Launching it makes getOpenNotifyId
        // answer the identifier, which was null before any tap.
        Robolectric.buildActivity(StartAct.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        assertEquals("a", DartSide.call("getOpenNotifyId", null));
    }
}
