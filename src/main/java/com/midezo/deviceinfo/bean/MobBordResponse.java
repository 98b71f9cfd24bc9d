package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Step ranking of a watch ({vendor}/devices/{imei}/step/ranking).
 */
public class MobBordResponse extends BaseResponse {
}
