package com.weltaria.ad;

public interface IVideoButtonStatusCallback {
    void onVideoButtonStatus(int status);
}
