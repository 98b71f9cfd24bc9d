package com.midezo.deviceinfo.activity.moc_pacerborad;

/**
 * Interim: the project's MocBoradContract is still missing (issue 10 brings it in).
 * Only the member the settings tab implements; delete this file when that issue lands.
 */
public class MocBoradContract {
    public interface IPrestener {
        void queryMocBoradData(String readDate, String readIp, String writeDate, String writeIp, String writeSuccess, int pid, int serial);
    }
}
