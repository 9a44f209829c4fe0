/*
 * Base Android activity that hosts a Flutter screen on a cached engine and keeps the native side
 * in step with it. onCreate registers the activity, starts event reporting and calls initView,
 * which attaches or reuses the tagged FlutterFragment, opens the CommMethodHandler channel and
 * installs the keyboard observer. Back, intent, result, permission, memory and most lifecycle
 * callbacks are forwarded to the fragment, while native events reach Dart through
 * sendMsgToFlutter. Between onResume and onPause a TimerHandler reports play time in one-minute
 * chunks. Subclasses supply the game id and the fallback handler.
 */
package com.weltaria.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.AppContext;
import com.dalranex.api.PlatformBridge;
import com.platform.sdk.report.ReportManager;
import com.obdavex.pro_android_comm.FallbackCallHandler;
import com.obdavex.pro_android_comm.CommMethodHandler;
import com.obdavex.pro_android_comm.R;
import com.obdavex.pro_android_comm.keyboard.KeyboardHeightObserver;
import com.obdavex.pro_android_comm.permission.PermissionHandlerPlugin;
import com.weltaria.app.base.AppBaseApp;
import com.weltaria.app.base.AppCompatMainAct;
import com.weltaria.common.UserAppHelper;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;

import java.lang.ref.WeakReference;

public abstract class MainGameAct2 extends AppCompatMainAct {

    /**
     * Created anew in each initView and null before that, which sendMsgToFlutter checks.
     */
    private CommMethodHandler flutterBridge;
    private KeyboardHeightObserver keyboardHeightListener;
    /**
     * Static, so it is shared by every instance and by the handler. It is the elapsedRealtime in
     * ms from which the next onPause report counts.
     */
    private static long lastResumeTime = 0;
    private TimerHandler timerHandler;
    /**
     * Interval between ticks in ms; the handler reports 60f seconds per tick, so the two must
     * change together.
     */
    public static final int DELAY_MILLIS = 60000;

    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that creates it:
     * the UI thread, in onResume.
     */
    public static class TimerHandler extends Handler {

        public TimerHandler(MainGameAct2 activity) {
            super();
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick reports a full minute, moves lastResumeTime to now and schedules the next
            // tick, so ticks continue until onPause removes them.
            if (msg.what == 17) {
                lastResumeTime = SystemClock.elapsedRealtime();
                GameTimeReporter.reportPlayTime(60f);
                Message m = Message.obtain();
                m.what = 17;
                sendMessageDelayed(m, DELAY_MILLIS);
            }
        }
    }

    public abstract int getGameId();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public View getKeyboardBar() {
        return findViewById(R.id.bottom_keyboard_bar);
    }


    private FlutterFragment flutterFragment;

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up by tag first lets a recreated activity reuse the fragment the FragmentManager
        // restored instead of adding a second one.
        flutterFragment = (FlutterFragment) fragmentManager.findFragmentByTag("flutter_fragment");

        // 如果 FlutterFragment 不存在，则创建并添加
        if (flutterFragment == null) {
            flutterFragment = FlutterFragment.withCachedEngine(AppContext.ENGINE_ID)
                    .renderMode(RenderMode.texture)
                    .build();

            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, flutterFragment, "flutter_fragment")
                    .commit();

            // The permission plugin is added only when the app is not overseas, and a failure to add
            // it is ignored so the screen still opens.
            if (!PlatformBridge.isOverseas()) {
                try {
                    AppContext.getFlutterEngine().getPlugins().add(new PermissionHandlerPlugin());
                } catch (Exception e) {}
            }
        }

        // Set up for every new activity, also one recreated after a configuration change that
        // finds the fragment by its tag, so sendMsgToFlutter has a bridge.
        flutterBridge = new CommMethodHandler();
        flutterBridge.initChannel(this, AppContext.getFlutterEngine().getDartExecutor()
                .getBinaryMessenger());

        if (getOtherCallBack() != null) {
            flutterBridge.setFallbackHandler(getOtherCallBack());
        }
        setupKeyboardListener();
    }

    void setupKeyboardListener() {
        // Registered as a global layout listener so layout passes report the height. Heights go to
        // Dart as keyboardHeightChange, with 0 sent on close.
        keyboardHeightListener = new KeyboardHeightObserver(this);
        keyboardHeightListener.setOnGetKeyHeightListener(new KeyboardHeightObserver.KeyHeightListener() {
            @Override
            public void onHeightChanged(int height) {
                sendMsgToFlutter("keyboardHeightChange", height);
            }

            @Override
            public void onClose() {
                sendMsgToFlutter("keyboardHeightChange", 0);
            }
        });
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardHeightListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterFragment != null) {
            flutterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (isFinishing()) {
            return;
        }
        flutterFragment.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UserAppHelper.getInstance().setMainAct(this);
        super.onCreate(savedInstanceState);

        ReportManager.getInstance().init();
        ReportManager.getInstance().reportEvents();

        setGameId(getGameId());
        GameTimeReporter.gameName = getGameName();
        initView();
    }

    @Override
    public void onDestroy() {
        AppBaseApp.exitApp = false;
        super.onDestroy();

        // Detaches the observer from the decor view. The field is null only if initView never
        // reached setupKeyboardListener.
        if (keyboardHeightListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardHeightListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While finishing, key events are consumed and not passed to the base class.
        if (isFinishing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        flutterFragment.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (timerHandler != null) {
            // Clearing pending ticks stops the one-minute loop; a fresh handler is built on the
            // next resume.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }

        // Reports the seconds since the last tick or resume. For example, with a resume at 0 and a
        // pause at 150 s, the ticks at 60 s and 120 s each report 60. lastResumeTime becomes 120
        // s, so this reports 30, for 150 in total.
        GameTimeReporter.reportPlayTime((SystemClock.elapsedRealtime() - lastResumeTime) * 1.0f / 1000);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        flutterFragment.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        flutterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Restarts counting from now, so time spent paused is never reported.
        lastResumeTime = SystemClock.elapsedRealtime();

        timerHandler = new TimerHandler(this);
        Message message = Message.obtain();
        message.what = 17;
        timerHandler.sendMessageDelayed(message, DELAY_MILLIS);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        flutterFragment.onTrimMemory(level);
    }

    @Override
    public void onUserLeaveHint() {
        flutterFragment.onUserLeaveHint();
    }


    public void sendMsgToFlutter(String method, Object arguments) {
        // Posting to the UI thread lets callbacks send from any thread. The null check covers
        // calls made before initView creates the bridge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(flutterBridge!=null) {
                    flutterBridge.sendEvent(method, arguments);
                }
            }
        });
    }

    /**
     * May return null, in which case initView leaves the bridge without a fallback handler.
     */
    public abstract FallbackCallHandler getOtherCallBack();
}
