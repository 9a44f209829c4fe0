/*
 * Checks the permission plugin's channel by sending its calls from the Dart side through DartSide,
 * with permissions and statuses carried as integers. Tests set what the shadow application and
 * package manager report, then compare replies. requestPermissions is driven by answering the
 * activity's own request through onRequestPermissionsResult, so its reply arrives only after that.
 */
package ai.cartoon.photo.editor.anime.filter;

import static android.Manifest.permission.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.AppContext;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    static final String CHANNEL = "flutter.baseflow.com/permissions/methods";
    final Application app = RuntimeEnvironment.getApplication();

    static Object call(String method, Object args) {
        return DartSide.call(CHANNEL, method, args);
    }

    @Test
    public void statusAsTheDeviceHoldsItAndServiceStatus() {
        DartSide.start();
        // Permission 1 answers 0 until CAMERA is granted, then 1, so 1 stands for the camera here.
        // 15 stays 0 and the service check for 1 answers 2 with no setup.
        assertEquals(0, call("checkPermissionStatus", 1));
        shadowOf(app).grantPermissions(CAMERA);
        assertEquals(1, call("checkPermissionStatus", 1));
        assertEquals(0, call("checkPermissionStatus", 15));
        assertEquals(2, call("checkServiceStatus", 1));
    }

    @Test
    public void requestAsksActivityAndAnswersStatusesOnItsResult() {
        GameAct act = DartSide.start();
        Object[] reply = new Object[1];
        // POST_NOTIFICATIONS is granted first. Of the five numbers, only three permissions are
        // then asked of the activity; 17 is answered 1 and 15 is answered 0 without being asked.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        // sendFromDart is used directly with a Result that only stores the reply. DartSide.call
        // would wait for a reply that comes only after the permission result below.
        AppContext.getFlutterEngine().getDartExecutor().sendFromDart(CHANNEL, "requestPermissions", asList(1, 7, 9, 15, 17),
                new MethodChannel.Result() {
                    public void success(Object result) { reply[0] = result; }
                    public void error(String code, String message, Object details) { }
                    public void notImplemented() { }
                });
        PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        assertEquals(asList(CAMERA, RECORD_AUDIO, READ_MEDIA_IMAGES), asList(asked.requestedPermissions));
        // A second request while one is pending is expected to fail at once with an error. The
        // first request still has no reply.
        assertTrue(call("requestPermissions", asList(1)).toString().startsWith("error"));
        assertNull(reply[0]);
        // Denials are told apart by the rationale flag. CAMERA granted gives 1, RECORD_AUDIO
        // denied with a rationale gives 0, and READ_MEDIA_IMAGES denied without one gives 4.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, -1, -1});
        assertEquals(Map.of(1, 1, 7, 0, 9, 4, 15, 0, 17, 1), reply[0]);
    }

    @Test
    public void rationaleFromActivityAndAppSettingsOpen() {
        DartSide.start();
        assertEquals(false, call("shouldShowRequestPermissionRationale", 1));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertEquals(true, call("shouldShowRequestPermissionRationale", 1));
        // openAppSettings is expected to start the app-details settings screen for this package.
        assertEquals(true, call("openAppSettings", null));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void withoutActivityRequestAnswersError() {
        DartSide.start();
        // Pausing, stopping and destroying GameAct leaves no current activity, so the request is
        // expected to answer the plugin's error text.
        DartSide.game.pause().stop().destroy();
        assertEquals("error PermissionHandler.PermissionManager: Unable to detect current Android Activity.",
                call("requestPermissions", asList(1)));
    }
}
