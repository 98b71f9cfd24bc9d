/*
 * Response type that adds a battery value, a current level and a maximum level, all ints, to the
 * base response's fields.
 */
package com.dorrelix.location.bean;

import com.lk.baselibrary.base.BaseResponse;

public class BatteryResponse extends BaseResponse {
    private int battery;
    private int max_level;
    private int curr_level;

    public int getBattery() {
        return battery;
    }

    public int getMax_level() {
        return max_level;
    }

    public int getCurr_level() {
        return curr_level;
    }
}
