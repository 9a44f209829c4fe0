/*
 * Lets callers answer method-channel calls that CommMethodHandler does not route itself.
 */
package com.obdavex.pro_android_comm;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface FallbackCallHandler {
    void handle(MethodCall methodCall, MethodChannel.Result result);
}
