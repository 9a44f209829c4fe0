/*
 * Robolectric tests check the intents that the share, rating, feedback and URL methods start when
 * called from the Dart side. Each test first runs DartSide.start. It then calls a method by name
 * through DartSide.call, asserts the number it answers, and takes the resulting intent from the
 * shadow application's queue of started activities. Shares through a chooser are read through the
 * intent wrapped in EXTRA_INTENT, and direct sends are read from the started intent itself.
 * Manifest metadata such as AppLocation is rewritten mid-test on the shadow package manager, which
 * switches the app onto its overseas branches.
 */
package ai.cartoon.photo.editor.anime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import com.dbt.annotation.router.DBTRouter;
import com.weltaria.app.util.ShareFileProvider;
import com.weltaria.route.share.ShareProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Robolectric builds a fresh application for each test, so queued activities and metadata
     * edits do not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Removes and returns the oldest intent started since the last read, or null when none is
     * left, so each read consumes exactly one started activity.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Unwraps the intent held in EXTRA_INTENT of the next started one, which is where a chooser
     * keeps its target; if the call started nothing, this throws NullPointerException.
     */
    private Intent inner() {
        return next().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Edits the ApplicationInfo that the shadow package manager hands out for this package, so
     * metadata read after this call sees the new string; the Bundle is created on first use
     * because metaData is null when a package declares none.
     */
    private void meta(String key, String value) {
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString(key, value);
    }

    @Test
    public void imagesAndVideoGoToTheChooserOrTheNamedAppAsContent() {
        DartSide.start();
        // The space in the name checks that the URI path, as decoded by getPath, still equals the
        // file path.
        File file = new File(app.getCacheDir(), "my pic.png");
        Map<String, String> image = Map.of("imagePath", file.getPath());
        // A sent share answers 1; the chooser's target must carry the image type and the file as
        // EXTRA_STREAM.
        assertEquals(1, DartSide.call("shareImageSystem", image));
        Intent send = inner();
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(file.getPath(), uri.getPath());
        // The URI's authority must resolve to the ShareFileProvider content provider, so the file
        // leaves as a content URI and not as a plain file path.
        assertEquals(ShareFileProvider.class.getName(), app.getPackageManager().resolveContentProvider(uri.getAuthority(), 0).name);
        assertEquals(1, DartSide.call("shareVideoSystem", Map.of("videoPath", file.getPath())));
        assertEquals("video/*", inner().getType());
        // Each of these methods sends straight to its package without a chooser, so next() is read
        // here rather than inner().
        Map<String, String> apps = Map.of("shareImageFacebook", "com.facebook.katana", "shareImageInstagram", "com.instagram.android",
                "shareImageMessenger", "com.facebook.orca", "shareImageWhatsApp", "com.whatsapp");
        // Map.of has no fixed order, but each pass reads its own intent right after its own call,
        // so every method stays paired with its package.
        for (String m : apps.keySet()) {
            assertEquals(1, DartSide.call(m, image));
            Intent to = next();
            assertEquals(apps.get(m), to.getPackage());
            assertEquals(uri, to.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // From here on Robolectric throws when no activity resolves a started intent; none of
        // these packages is installed, so each call must now answer 0 instead of 1.
        shadowOf(app).checkActivities(true);
        for (String m : apps.keySet()) assertEquals(m, 0, DartSide.call(m, image));
    }

    @Test
    public void showShareAppAndTheRoutedAdapterShareTextWithTheStorePageOverseas() {
        DartSide.start();
        assertEquals(1, DartSide.call("showShareApp", Map.of("content", "Try it")));
        assertEquals("Try it", inner().getStringExtra(Intent.EXTRA_TEXT));
        // With AppLocation set to "1", the same text must come back with a space and the store
        // page link for this package appended.
        meta("AppLocation", "1");
        DartSide.call("showShareApp", Map.of("content", "Try it"));
        assertEquals("Try it https://play.google.com/store/apps/details?id=" + app.getPackageName(), inner().getStringExtra(Intent.EXTRA_TEXT));
        // The routed ShareProvider's shareApp builds its text from "Hi" and "u" alone, joined by
        // one space; no store link is appended here, even though AppLocation is still "1".
        DBTRouter.getInstance().getSingleProvider(ShareProvider.class).shareApp(0, "", "Hi", "u", new String[]{""}, 1);
        assertEquals("Hi u", inner().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratingOpensTheStoreOrInAppReviewAndFeedbackWritesAMail() {
        DartSide.start();
        assertEquals(1, DartSide.call("toComment", null));
        // toComment opens the store's market details URI for this package.
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        // Without the two metadata entries below, isHidComment answers 0.
        assertEquals(0, DartSide.call("isHidComment", null));
        meta("AppLocation", "1");
        // Once AppLocation "1" and APPVER_TYPE "HIDDEN_COMMENT0" are both set, isHidComment
        // answers 1.
        meta("APPVER_TYPE", "HIDDEN_COMMENT0");
        assertEquals(1, DartSide.call("isHidComment", null));
        // showSysComment answers 1 but starts no activity, even after DartSide.idle; its only
        // trace is the single line that DBTInAppReview.reviewToGooglePlay logs under its own tag.
        assertEquals(1, DartSide.call("showSysComment", null));
        DartSide.idle();
        assertNull(next());
        assertEquals(1, ShadowLog.getLogsForTag("DBTInAppReview").size());
        // Feedback leaves as a SENDTO intent to a mailto address rather than through a chooser.
        assertEquals(1, DartSide.call("showFeedback", null));
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
    }

    @Test
    public void openUrlViewsTheAddress() {
        DartSide.start();
        // openUrl answers 1 and starts a VIEW intent whose data is the given URL, unchanged.
        assertEquals(1, DartSide.call("openUrl", Map.of("url", "https://example.com/a")));
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
    }
}
