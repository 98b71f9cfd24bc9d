/*
 * Public fields for the ID card number, the real name, two image references and the review status.
 */
package com.dorrelix.mine.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * 实名认证资料（getway/certification/{openid}）。status：0 待审核，1 已认证
 */
public class RealNameAuthResponse extends BaseResponse {
    public String IDCard;
    public String realName;
    public String image1;
    public String image2;
    public int status;
}
