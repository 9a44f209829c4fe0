/*
 * Implements the ShareProvider route by delegating to share helpers. init sets up the
 * SystemShareHelper singleton. Both shareApp overloads pass their arguments to ShareHelper, and
 * the longer overload also passes its trailing int.
 */
package com.evsarix.adapter;

import com.weltaria.game.helper.ShareHelper;
import com.weltaria.route.share.ShareProvider;
import com.wedobest.share.SystemShareHelper;

/**
 * 分享
 */
public class ShareAdapter implements ShareProvider {
    @Override
    public void init() {
        SystemShareHelper.getInstance().init();
    }

    @Override
    public void shareApp(int sharePlatform, String subject, String text, String link, String[] strArr, int i) {
        ShareHelper.shareApp(sharePlatform, subject, text, link, strArr, i);
    }

    @Override
    public void shareApp(int sharePlatform, String subject, String text, String link, String[] strArr) {
        ShareHelper.shareApp(sharePlatform, subject, text, link, strArr);
    }
}
