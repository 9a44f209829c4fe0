package com.weltaria.route.redeem;

/**
 * The caller's callback that RedeemHelper hands to the registered RedeemProvider.
 */
public interface RedeemCallback {
}
