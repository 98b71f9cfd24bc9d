package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Answer of a MineNetApi call; the "me" tab's screens read its fields (none are read yet).
 */
public class MsgBean extends BaseResponse {
}
