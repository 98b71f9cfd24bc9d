package com.midezo.deviceinfo.activity.moc_pacerborad;

/**
 * Contract of the step ranking board (MocBorad); TxMoreFragment answers its query.
 */
public interface MocBoradContract {
    interface IPrestener {
        void queryMocBoradData(String readDate, String readIp, String writeDate, String writeIp,
                               String writeSuccess, int pid, int serial);
    }
}
