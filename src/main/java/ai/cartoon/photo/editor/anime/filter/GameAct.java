/*
 * Hosts the game screen and answers extra Flutter method-channel calls, which the base activity
 * hands to the fallback handler returned here and which are routed by method name. It supplies a
 * fixed game id and name. It also keeps the window drawing edge to edge behind a transparent
 * status bar, reapplying this on every resume and focus change.
 */
package ai.cartoon.photo.editor.anime.filter;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.obdavex.pro_android_comm.FallbackCallHandler;
import com.weltaria.common.UserApp;
import com.weltaria.game.MainGameAct2;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class GameAct extends MainGameAct2 {
    @Override
    public FallbackCallHandler getOtherCallBack() {
        // Every fallback call is forwarded to dispatchCall together with its result object.
        return (call, result) ->{
            dispatchCall(call, result);
        };
    }

    private void dispatchCall(MethodCall call, MethodChannel.Result result) {
        // Only "startCreateVideo" is handled; any other method name gets no reply on its result.
        if (call.method.equals("startCreateVideo")) {
            createVideo(call, result);
        }
    }

    private void createVideo(MethodCall call, MethodChannel.Result result) {
        final String originPath = call.argument("originPath");
        String generatePath = call.argument("generatePath");

        // Replies at once with an empty string as the success value.
        result.success("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserApp.curApp().isRestored();
    }

    @Override
    public int getGameId() {
        return 1050;
    }
    @Override
    public String getGameName()
    {
        return "zishitiqu";
    }


    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
    }

    private void hideSystemUi() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // From API 23 this call replaces the earlier flags: it keeps the fullscreen layout and
        // switches to dark status bar icons, but drops LAYOUT_STABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0 adj status color
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
