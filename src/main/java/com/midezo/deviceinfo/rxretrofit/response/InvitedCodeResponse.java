/*
 * Reply carrying a chat group's base URL and invite token; both fields only have getters and stay
 * null when absent from the JSON.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Invite token of a chat group (getway/chatGroups/{groupid}/inviteToken).
 */
public class InvitedCodeResponse extends BaseResponse {

    private String baseURL;
    private String inviteToken;

    public String getBaseURL() {
        return baseURL;
    }

    public String getInviteToken() {
        return inviteToken;
    }
}
