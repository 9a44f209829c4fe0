/*
 * Static helper that carries out the builder's default build step by calling build on the builder
 * passed in.
 */
package com.facebook.ads;

public final class RewardedVideoAdShowConfigBuilderDefaults {
    public RewardedVideoAdShowConfigBuilderDefaults() {
    }

    /**
     * Delegates the default build step to build on the given builder.
     */
    public static FullScreenAd.ShowAdConfig $default$build(RewardedVideoAd.RewardedVideoAdShowConfigBuilder builder) {
        return builder.build();
    }
}
