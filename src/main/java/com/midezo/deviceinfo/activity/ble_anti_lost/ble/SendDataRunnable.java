/*
 * Timeout task for the send path. When run, it checks whether the receiver is in the middle of a
 * multi-part receive. If not, it calls SendCommand.reCancel(false) so the head packet is sent
 * again, and schedules itself to run again in 8 seconds. While a receive is in progress it does
 * nothing and does not reschedule.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.ble;

import android.os.Handler;

import com.midezo.deviceinfo.activity.ble_anti_lost.blebean.BleDataBuffer;
import com.lk.baselibrary.utils.LogUtil;

public class SendDataRunnable implements Runnable {
    private SendCommand sendCommand;
    private ReceiveCommand receiveCommand;
    private Handler handler;
    public SendDataRunnable(SendCommand sendCommand, ReceiveCommand receiveCommand, Handler handler) {
        this.sendCommand = sendCommand;
        this.receiveCommand = receiveCommand;
        this.handler = handler;
    }
    @Override
    public void run() {
        if(sendCommand != null){
            // receiveCommand must be non-null whenever sendCommand is, since its buffer is read
            // without a check.
            BleDataBuffer dataBuffer = receiveCommand.getDataBuffer();
            if(!dataBuffer.burDataBegin){ //如果不在传输接收数据中
                sendCommand.reCancel(false);
                handler.postDelayed(this, 8000);
                LogUtil.w("S-R-DATA", "------==发送超时等待==------");
            }
        }
    }
}
