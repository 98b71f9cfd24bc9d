/*
 * Reassembles one device frame from notification fragments and holds the partial data between
 * calls.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.blebean;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

/**
 * 接收拼包：设备的通知按MTU分片到达，以0xAB帧头开始，按L1中的长度收齐8+长度字节后返回整帧。
 * 收包过程中burDataBegin为true。
 */
public class BleDataBuffer {
    public boolean burDataBegin;
    private final Handler mHandler;
    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();
    private int mFrameLength;

    public BleDataBuffer(Handler handler) {
        mHandler = handler;
    }

    /**
     * 放入一片数据；整帧收齐时返回该帧（byte[]），否则返回null。
     */
    public synchronized Object setDataBuffer(byte[] data) {
        if (!burDataBegin) {
            // 不是帧头的片段丢弃
            if (data.length < BLE_L1Bean.L1_HEADER_LENGTH || data[0] != BLE_L1Bean.L1_MAGIC) {
                return null;
            }
            // The expected size is the header plus the L2 length in bytes 2 and 3, so bytes 0x00
            // 0x0D give 8 + 13 = 21.
            mFrameLength = BLE_L1Bean.L1_HEADER_LENGTH + (((data[2] & 0xff) << 8) | (data[3] & 0xff));
            burDataBegin = true;
        }
        // Fragments after the first are appended whole, with no header check, until the total
        // reaches the expected size.
        mBuffer.write(data, 0, data.length);
        if (mBuffer.size() < mFrameLength) {
            return null;
        }
        byte[] frame = mBuffer.toByteArray();
        // The buffer is reset before the frame is returned, so the next fragment is treated as a
        // possible new header.
        clear();
        return frame;
    }

    public synchronized void clear() {
        mBuffer.reset();
        mFrameLength = 0;
        burDataBegin = false;
    }
}
