/*
 * Boots the app as a launcher tap would, then acts as the Dart side of its Flutter engine. start
 * sets a Dart handler that records in received whatever the app sends to Dart on its channel, and
 * keeps the GameAct controller in game. call sends a method call as Dart would and spins the main
 * looper until the reply arrives. Tests call start first, and each start clears received, so calls
 * recorded by an earlier start are dropped.
 */
package ai.cartoon.photo.editor.anime.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.AppContext;
import com.telvirix.platform.flutter.ChannelFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher and plays the Dart side on its channels. */
public final class DartSide {
    /** The calls that the app sent to the Dart side on its channel. */
    public static final List<MethodCall> received = new ArrayList<>();
    /**
     * Controller of the running GameAct, so tests can drive its lifecycle, for example destroying
     * it so that no activity is current.
     */
    public static ActivityController<GameAct> game;

    /** The launcher intent brings up GameApp and StartAct, which opens GameAct, resumed. */
    public static GameAct start() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, after which StartAct is expected to have started
        // GameAct. The assert stops the run if it opened anything else.
        StartAct startAct = Robolectric.buildActivity(StartAct.class, launch).setup().get();
        Intent next = shadowOf(startAct).getNextStartedActivity();
        assertEquals(GameAct.class.getName(), next.getComponent().getClassName());
        received.clear();
        // The handler is set before GameAct is built, so calls the app sends to Dart while
        // starting are caught too. It only records them and never answers them.
        AppContext.getFlutterEngine().getDartExecutor().setDartHandler(ChannelFactory.CHANNEL_NAME,
                (call, result) -> received.add(call));
        game = Robolectric.buildActivity(GameAct.class, next).setup();
        // Running posted main-thread work lets GameAct finish setting up before tests send calls.
        idle();
        return game.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a call on the app's channel and answers its reply. */
    public static Object call(String method, Object arguments) {
        return call(ChannelFactory.CHANNEL_NAME, method, arguments);
    }

    /**
     * Sends a call on channel as the Dart side does and waits for the reply: the value of a
     * success, "error <code>: <message>" for an error, "notImplemented" when nothing answers.
     */
    public static Object call(String channel, String method, Object arguments) {
        // One-element arrays let the anonymous Result write the reply, since an inner class can
        // only use effectively final locals. done is kept apart from reply, so a success carrying
        // null still ends the wait.
        Object[] reply = new Object[1];
        boolean[] done = new boolean[1];
        AppContext.getFlutterEngine().getDartExecutor().sendFromDart(channel, method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
                done[0] = true;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply[0] = "error " + errorCode + ": " + errorMessage;
                done[0] = true;
            }

            @Override
            public void notImplemented() {
                reply[0] = "notImplemented";
                done[0] = true;
            }
        });
        // The reply may be posted to the main looper, so the loop idles it repeatedly for up to
        // ten seconds, yielding so other threads can advance. A reply that never comes fails with
        // the method's name instead of hanging the run.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        if (!done[0]) throw new AssertionError("no reply to " + method);
        return reply[0];
    }
}
