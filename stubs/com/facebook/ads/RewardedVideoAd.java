/*
 * Stand-in for the Facebook Audience Network's RewardedVideoAd (not served here): only the builder
 * that RewardedVideoAdShowConfigBuilderDefaults names.
 */
package com.facebook.ads;

public class RewardedVideoAd {
    public interface RewardedVideoAdShowConfigBuilder {
        FullScreenAd.ShowAdConfig build();
    }
}
