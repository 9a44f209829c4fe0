/*
 * Launcher activity that runs the app's start-up in a fixed order inside onCreate and reports the
 * outcome to its subclass. The notification id is taken from the launching intent first. The app
 * is then marked started, the launch recorded and the domains loaded, before the sensitive-word
 * and share providers are set up and reporting starts.
 */
package com.weltaria.app.base;

import android.app.Activity;
import android.os.Bundle;

import com.dbt.annotation.router.DBTRouter;
import com.platform.sdk.report.ReportManager;
import com.weltaria.app.notify.NotificationHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.net.DomainManager;
import com.weltaria.route.sensitiveword.SensitiveWordProvider;
import com.weltaria.route.share.ShareProvider;

/**
 * The launcher screen: runs the app's start-up, then calls initSuccess, or initFail when the
 * start-up throws.
 */
public abstract class AppStartAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startUp();
        } catch (RuntimeException e) {
            UserApp.LogD("start-up failed: " + e);
            initFail();
            return;
        }
        initSuccess();
    }

    private void startUp() {
        // Null when the launch did not come from a notification.
        NotificationHelper.openNotifyId = getIntent().getStringExtra(NotificationHelper.EXTRA_ID);
        UserApp.curApp().markStarted();
        com.weltaria.common.utils.DeviceHelper.getInstance().recordLaunch(this);
        DomainManager.getInstance().load(this);
        // The providers come from DBTRouter, so the application must already have registered them;
        // a missing one makes getSingleProvider return null, the call throws, and start-up ends in
        // initFail.
        DBTRouter.getInstance().getSingleProvider(SensitiveWordProvider.class).init();
        // init runs first, so the bundled list is in place before a newer one is requested.
        DBTRouter.getInstance().getSingleProvider(SensitiveWordProvider.class).loadNewSensitiveWord();
        DBTRouter.getInstance().getSingleProvider(ShareProvider.class).init();
        ReportManager.getInstance().init();
    }

    public abstract void initSuccess();

    public abstract void initFail();
}
