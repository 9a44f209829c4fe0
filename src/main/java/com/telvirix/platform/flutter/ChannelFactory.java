/*
 * Builds a MethodChannel on the given messenger under the fixed CHANNEL_NAME; each createChannel
 * call makes a new channel object with the same name.
 */
package com.telvirix.platform.flutter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * Creates the app's channel to the Dart side.
 */
public class ChannelFactory {
    public static final String CHANNEL_NAME = "com.obdavex.pro_android_comm/platform";
    private final BinaryMessenger messenger;

    public ChannelFactory(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public MethodChannel createChannel() {
        return new MethodChannel(messenger, CHANNEL_NAME);
    }
}
