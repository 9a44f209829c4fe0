/*
 * Stand-in for the ad networks' video callback: status 1 when the video was shown, 0 when it
 * failed.
 */
package com.weltaria.ad;

public interface IVideoPlayStatusCallback {
    void onVideoPlayStatus(int status);
}
