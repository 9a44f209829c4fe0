/*
 * Static entry points for redeem-code operations: fetching all redeem info, submitting a code,
 * checking a scanned offline code and redeeming it offline for an openId. Each call looks up the
 * RedeemProvider registered with DBTRouter at call time and forwards its arguments and callback to
 * it. Results arrive only through the callback, since every method returns void.
 */
package com.weltaria.common.redeem;

import com.dbt.annotation.router.DBTRouter;
import com.weltaria.route.redeem.RedeemCallback;
import com.weltaria.route.redeem.RedeemProvider;

public class RedeemHelper {

    /**
     * 获取原始数据
     * @param callback
     */
    public static void getAllRedeemInfo(RedeemCallback callback) {
        RedeemProvider redeemProvider = DBTRouter.getInstance().getSingleProvider(RedeemProvider.class);
        // When no provider is registered, the request is dropped and the callback is never
        // invoked, so callers must not wait on it. The same holds for the three methods below.
        if (redeemProvider != null) {
            redeemProvider.redeemGetAllInfo(callback);
        }
    }

    /**
     * 输入兑换码后的回调
     * @param realCode
     * @param callback
     */
    public static void getRedeemCode(String realCode, RedeemCallback callback) {
        RedeemProvider redeemProvider = DBTRouter.getInstance().getSingleProvider(RedeemProvider.class);
        if (redeemProvider != null) {
            redeemProvider.redeemGetCode(realCode, callback);
        }
    }

    /**
     * 离线兑换码 - 核对兑换码
     * @param scanStr
     * @param callback
     */
    public static void verifyRedeemCode(String scanStr, RedeemCallback callback) {
        RedeemProvider redeemProvider = DBTRouter.getInstance().getSingleProvider(RedeemProvider.class);
        if (redeemProvider != null) {
            redeemProvider.redeemVerifyCode(scanStr, callback);
        }
    }

    /**
     * 离线兑换 - 兑换
     * @param scanStr
     * @param openId
     * @param callback
     */
    public static void offlineRedeem(String scanStr, String openId, RedeemCallback callback) {
        RedeemProvider redeemProvider = DBTRouter.getInstance().getSingleProvider(RedeemProvider.class);
        if (redeemProvider != null) {
            redeemProvider.redeemOffCode(scanStr, openId, callback);
        }
    }
}
