package com.dorrelix.mine.function.sim;

import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;

/**
 * SIM卡：当前手表的话费流量查询（即 CheckTrafficActivity）
 */
public class SimActivity extends CheckTrafficActivity {
}
