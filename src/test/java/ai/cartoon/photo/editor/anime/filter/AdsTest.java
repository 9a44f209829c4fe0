/*
 * Robolectric tests that start a GameAct through DartSide.start and drive the ad bridge by method
 * name with call, checking the integer and boolean answers and what becomes visible. They cover
 * the banner's show, hide and ad-removal cycle, and the rewarded video's ready state before and
 * after the fill is emptied. They also cover interstitials, which depend on CommonUtil's switch
 * and on the fill.
 */
package ai.cartoon.photo.editor.anime.filter;

import static ai.cartoon.photo.editor.anime.filter.DartSide.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void bannerShowsAndHidesAndStaysAwayWhileAdsAreRemoved() {
        GameAct act = DartSide.start();
        assertEquals(1, call("showBanner", null));
        View banner = act.getWindow().getDecorView().findViewWithTag("banner");
        assertTrue(banner.isShown());
        assertEquals(1, call("hiddenBanner", null));
        assertFalse(banner.isShown());
        // After setRemoveAds, a new showBanner leaves the banner hidden, and setRestoreAds alone
        // brings it back.
        assertEquals(true, call("setRemoveAds", null));
        call("showBanner", null);
        assertFalse(banner.isShown());
        assertEquals(true, call("setRestoreAds", null));
        assertTrue(banner.isShown());
    }

    @Test
    public void rewardedVideoIsReadyWhileFilledAndAnswersItsStatus() {
        DartSide.start();
        Map<String, Object> args = Map.of("videoName", "reward");
        assertEquals(true, call("isAllowShowAd", null));
        // State 2 is asserted both before and after showVideoAd, so showing does not use up the
        // fill; after emptyFill, both the state and showVideoAd answer 0.
        assertEquals(2, call("isVideoReadyState", null));
        assertEquals(1, call("showVideoAd", args));
        assertEquals(2, call("isVideoReadyState", null));
        AdsManagerTemplate.getInstance().emptyFill();
        assertEquals(0, call("isVideoReadyState", null));
        assertEquals(0, call("showVideoAd", args));
    }

    @Test
    public void interstitialShowsWhileFilledAndAllowed() {
        DartSide.start();
        // With the switch off, no dialog is created at all, not merely hidden.
        CommonUtil.setAllowShowInter(false);
        assertEquals(0, call("showInterstitialWithTagName", null));
        assertNull(ShadowDialog.getLatestDialog());
        CommonUtil.setAllowShowInter(true);
        assertEquals(1, call("showInterstitialWithTagName", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AdsManagerTemplate.getInstance().emptyFill();
        assertEquals(0, call("showInterstitialWithTagName", null));
    }
}
