/*
 * Checks the privacy calls: the consent dialog and its stored answer, the policy and settings
 * pages, the recall screen, and the age tip. click presses a button on the newest alert dialog and
 * runs the main looper so its handler has run before the next call. next takes the next activity
 * started from the application. Tests check what the app stores and starts, not how its screens
 * look.
 */
package ai.cartoon.photo.editor.anime.filter;

import static ai.cartoon.photo.editor.anime.filter.DartSide.call;
import static ai.cartoon.photo.editor.anime.filter.DartSide.idle;
import static ai.cartoon.photo.editor.anime.filter.DartSide.start;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obdavex.pro_android_comm.R;
import com.weltaria.app.privacy.RecallPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The latest dialog must have been shown by a call just before, or there is no button to
     * press.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void consentIsAskedAndStored() {
        start();
        // Before any answer, consent reads 0 and the privacy prompt is due (1). Declining keeps 0,
        // while accepting stores 1 and clears the prompt.
        assertEquals(0, call("getShowGDPRPrivacyEnable", null));
        assertEquals(1, call("isShowPrivacy", null));
        assertEquals(1, call("showGDPRPrivacy", null));
        click(BUTTON_NEGATIVE);
        assertEquals(0, call("getShowGDPRPrivacyEnable", null));
        call("showGDPRPrivacy", null);
        click(BUTTON_POSITIVE);
        assertEquals(1, call("getShowGDPRPrivacyEnable", null));
        assertEquals(0, call("isShowPrivacy", null));
    }

    @Test
    public void policyPagesAndPermissionSettings() {
        start();
        assertEquals(1, call("jumpPrivacy", null));
        // The policy and terms pages are expected to open as intents whose data is the page
        // address.
        assertEquals("https://www.example.com/privacy", next().getDataString());
        assertEquals(1, call("jumpTermsService", null));
        assertEquals("https://www.example.com/terms", next().getDataString());
        assertEquals(1, call("jumpPrivacySetting", null));
        // With the default manufacturer the settings call answers 1 but starts nothing. With the
        // manufacturer set below, it opens that maker's permission editor.
        assertNull(next());
        assertEquals(false, call("showCanclePrivacy", null));
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(1, call("jumpPrivacySetting", null));
        assertEquals("com.miui.permcenter.permissions.PermissionsEditorActivity", next().getComponent().getClassName());
        // showCanclePrivacy is expected to turn true only once the UMENG_CHANNEL meta-data holds
        // the value set here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "xiaomi");
        assertEquals(true, call("showCanclePrivacy", null));
    }

    @Test
    public void recallScreenWithdrawsConsent() {
        start();
        // Consent is written straight into the privacy preferences, and the call reads it as 1.
        // Pressing withdraw on the recall screen finishes it and clears consent back to 0.
        app.getSharedPreferences("privacy", 0).edit().putBoolean("agreed", true).commit();
        assertEquals(1, call("getShowGDPRPrivacyEnable", null));
        assertEquals(1, call("jumpRecallPrivacy", null));
        Intent intent = next();
        assertEquals(RecallPrivacyActivity.class.getName(), intent.getComponent().getClassName());
        RecallPrivacyActivity act = Robolectric.buildActivity(RecallPrivacyActivity.class, intent).setup().get();
        act.findViewById(R.id.recall_withdraw).performClick();
        assertTrue(act.isFinishing());
        assertEquals(0, call("getShowGDPRPrivacyEnable", null));
    }

    @Test
    public void ageTipAndIconFollowTheCountry() {
        start();
        String tip = "本应用适合12周岁及以上的用户使用。";
        // Under the starting locale the jump is off (0) and the text ends with the tip. Under the
        // China locale the call answers 12, the tip leaves the text, and jumpSlts shows the tip in
        // a dialog instead.
        assertEquals(0, call("isShowJumpSlts", null));
        assertTrue(((String) call("sltsText", null)).endsWith("享受健康生活。" + tip));
        Locale.setDefault(Locale.CHINA);
        assertEquals(12, call("isShowJumpSlts", null));
        assertTrue(((String) call("sltsText", null)).endsWith("享受健康生活。"));
        assertEquals(1, call("jumpSlts", null));
        assertEquals(tip, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
