/*
 * Reuses TopUpActivity's whole offer-list and payment flow and only swaps two resources: the offer
 * array and the title.
 */
package com.midezo.deviceinfo.activity.hht_service;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.topup_center.TopUpActivity;

/**
 * VIP 服务：与充值中心一样列出套餐、点一项去支付，套餐是 VIP 的。
 */
public class HHTVipServiceActivity extends TopUpActivity {

    @Override
    protected int offersRes() {
        return R.array.vip_offers;
    }

    @Override
    public int getTitleText() {
        return R.string.vip_title;
    }
}
