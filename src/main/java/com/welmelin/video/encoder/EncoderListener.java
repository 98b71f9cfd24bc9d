/*
 * Callback that gets each encoded video chunk on a worker thread.
 */
package com.welmelin.video.encoder;

import androidx.annotation.WorkerThread;

public interface EncoderListener {

    /**
     * 获取视频编码实时数据
     * @param encode_bytes 编码的数据片
     */
    @WorkerThread
    void encodeData(byte[] encode_bytes);
}
