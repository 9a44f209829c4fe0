/*
 * The operations a registered redeem provider offers; each one reports to a RedeemCallback instead
 * of returning a value.
 */
package com.weltaria.route.redeem;

public interface RedeemProvider {
    void redeemGetAllInfo(RedeemCallback callback);

    void redeemGetCode(String realCode, RedeemCallback callback);

    void redeemVerifyCode(String scanStr, RedeemCallback callback);

    void redeemOffCode(String scanStr, String openId, RedeemCallback callback);
}
