/*
 * Stand-in for the Facebook Audience Network's FullScreenAd (not served here): only the type that
 * RewardedVideoAdShowConfigBuilderDefaults names.
 */
package com.facebook.ads;

public interface FullScreenAd {
    interface ShowAdConfig {
    }
}
