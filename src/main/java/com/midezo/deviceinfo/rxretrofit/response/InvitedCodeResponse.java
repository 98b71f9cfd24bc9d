package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Invite token of a chat group (getway/chatGroups/{groupid}/inviteToken).
 */
public class InvitedCodeResponse extends BaseResponse {

    private String baseURL;

    public String getBaseURL() {
        return baseURL;
    }
}
