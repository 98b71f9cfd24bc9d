package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * WeChat user info (sns/userinfo). sex is 1 for male. localAccesstoken is not part of the reply:
 * the app sets it to the WeChat access token it used.
 */
public class WxUserinfoResponse extends BaseResponse {
    @Expose
    private String openid;
    @Expose
    private String nickname;
    @Expose
    private int sex;
    @Expose
    private String headimgurl;
    @Expose
    private String unionid;

    private String localAccesstoken;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getLocalAccesstoken() {
        return localAccesstoken;
    }

    public void setLocalAccesstoken(String localAccesstoken) {
        this.localAccesstoken = localAccesstoken;
    }
}
