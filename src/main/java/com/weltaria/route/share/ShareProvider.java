/*
 * The share operations a registered provider offers, matching ShareHelper's two shareApp
 * overloads.
 */
package com.weltaria.route.share;

public interface ShareProvider {
    void init();

    void shareApp(int sharePlatform, String subject, String text, String link, String[] strArr, int i);

    void shareApp(int sharePlatform, String subject, String text, String link, String[] strArr);
}
