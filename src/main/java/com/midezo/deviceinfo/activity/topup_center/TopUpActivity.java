/*
 * Lists the top-up offers from a string array resource as plain rows. Tapping a row starts
 * BillingService.purchase with that row's text; when the purchase callback fires, a short toast
 * reports paid or unpaid from its boolean.
 */
package com.midezo.deviceinfo.activity.topup_center;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.lk.baselibrary.pay.BillingService;

/**
 * 充值中心：列出手表的充值套餐，点一项去支付，结果以提示告知。
 */
public class TopUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_list);
        String[] offers = getResources().getStringArray(offersRes());
        ListView list = findViewById(R.id.lv_offers);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, offers));
        // position indexes the same array the adapter shows, so the tapped row and the purchased
        // offer stay aligned.
        list.setOnItemClickListener((parent, view, position, id) -> BillingService.purchase(offers[position],
                (paid, orderId) -> showShortToast(getString(paid ? R.string.pay_success : R.string.pay_unpaid))));
    }

    /** 可购买的套餐 */
    protected int offersRes() {
        // Read once in onCreate; a subclass can return another array resource to list different
        // offers.
        return R.array.topup_offers;
    }

    @Override
    public int getTitleText() {
        return R.string.topup_title;
    }
}
