package ai.cartoon.photo.editor.anime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensGameActWithItsFlutterFragmentAndChannel() {
        GameAct act = DartSide.start();
        assertEquals("1.213", DartSide.call("getVersionName", null));
        assertEquals(true, DartSide.call("initStatus", null));
        assertEquals("", DartSide.call("startCreateVideo", null));
    }
}
