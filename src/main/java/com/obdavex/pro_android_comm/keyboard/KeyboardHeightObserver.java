/*
 * Detects the soft keyboard on each global layout pass by comparing the window's visible bottom
 * edge with the bottom recorded while the keyboard was closed. The screen height, measured once at
 * construction, sets the threshold. The listener is told either the keyboard height or that the
 * keyboard is closed.
 */
package com.obdavex.pro_android_comm.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/** 监测键盘高度 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    
    /**
     * Starts at 0, so the first pass gives a negative height, reports closed and records the real
     * bottom.
     */
    private int baseBottom; // 基础高度
    private @NonNull Activity activity;
    private Rect visibleFrame = new Rect();
    private int screenHeight;
    private KeyHeightListener keyboardListener;

    public KeyboardHeightObserver(@NonNull Activity act) {
        this.activity = act;
        this.screenHeight = getScreenHeight();
    }

    /**
     * 获取屏幕高度（像素）
     */
    private int getScreenHeight(){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return activity.getResources().getDisplayMetrics().heightPixels;
        }

        // API 17 起取包含导航栏的真实尺寸
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }

        return point.y;
    }

    /**
     * 当软件盘弹起后，GlobalLayout布局发生变化
     */
    @Override
    public void onGlobalLayout() {
        Window window = activity.getWindow();
        if (window == null) return;
        
        // 计算可视高度
        visibleFrame.setEmpty();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

        /*
         * 可视区域底部比基础高度上移超过屏幕高度的1/4时，认为是键盘弹出状态。
         */
        int keypadHeight = baseBottom - visibleFrame.bottom;
        // Example: on a 2400-pixel screen the threshold is 600; baseBottom 2400 and visible bottom
        // 1500 give 900, which is reported as onHeightChanged(900).
        if (keypadHeight > screenHeight / 4) {
            if (keyboardListener != null) {
                keyboardListener.onHeightChanged(keypadHeight);
            }
        }else {
            if (keyboardListener != null) {
                keyboardListener.onClose();
            }
            // This is updated only in the closed state, so an open height is always measured from
            // the last closed bottom. onClose fires on every such pass, not only on transitions.
            baseBottom = visibleFrame.bottom;
        }
    }
    
    public void setOnGetKeyHeightListener(KeyHeightListener listener) {
        this.keyboardListener = listener;
    }

    public interface KeyHeightListener {
        void onHeightChanged(int height);
        void onClose();
    }
}
