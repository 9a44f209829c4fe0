package com.weltaria.ad;

/** Stand-in for the ad networks' video button callback (status as PlatformBridge.checkVideoButtonStatus says). */
public interface IVideoButtonStatusCallback {
    void onVideoButtonStatus(int status);
}
