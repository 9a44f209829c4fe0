/*
 * Stand-in for the ad networks' video button callback (status as
 * PlatformBridge.checkVideoButtonStatus says).
 */
package com.weltaria.ad;

public interface IVideoButtonStatusCallback {
    void onVideoButtonStatus(int status);
}
