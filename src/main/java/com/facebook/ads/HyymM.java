package com.facebook.ads;

public final class HyymM {
    public HyymM() {
    }

    /**
     * Delegates the default build step to build_2 on the given builder.
     */
    public static FullScreenAd.ShowAdConfig $default$build(RewardedVideoAd.RewardedVideoAdShowConfigBuilder builder) {
        return builder.build_2();
    }
}
