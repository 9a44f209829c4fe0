/*
 * Shows a screen whose withdraw button clears the stored privacy consent through PrivacyManager
 * and then closes the screen.
 */
package com.weltaria.app.privacy;

import android.app.Activity;
import android.os.Bundle;

import com.obdavex.pro_android_comm.R;
import com.weltaria.common.privacy.PrivacyManager;

/** Lets the user withdraw the privacy consent. */
public class RecallPrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recall_privacy);
        // Clearing the flag makes PrivacyHelper.isPrivacyShown answer true again, so the privacy
        // page is due once more.
        findViewById(R.id.recall_withdraw).setOnClickListener(v -> {
            PrivacyManager.setAgreed(false);
            finish();
        });
    }
}
