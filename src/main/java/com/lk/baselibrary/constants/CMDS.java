package com.lk.baselibrary.constants;

/**
 * Command names sent to the server in the "cmd" field.
 */
public class CMDS {

    /**
     * Measure heart rate / body temperature now (getway/heart_temperature/{imei}).
     */
    public static final String CMD_SET_HEART = "heart";
    public static final String CMD_SET_TEMPERATURE = "temperature";

    /**
     * Step-counting switch (20000/devices/{imei}/step/daily).
     */
    public static final String CMD_SET_STEP_SWITCH = "stepSwitch";
}
