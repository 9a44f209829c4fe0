package com.weltaria.ad;

public interface IVideoPlayStatusCallback {
    void onVideoPlayStatus(int status);
}
