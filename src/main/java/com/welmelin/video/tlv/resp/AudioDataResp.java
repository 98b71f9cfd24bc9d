/*
 * Decodes an audio-only message's tags into the inherited AudioData fields, logs an estimated
 * delay, and writes this object to SyncReadAVData with no integrity check.
 */
package com.welmelin.video.tlv.resp;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.avdata.SyncReadAVData;
import com.welmelin.video.tlv.message.AudioData;
import com.welmelin.video.tlv.message.VideoProcessListener;
import com.welmelin.video.utils.ByteUtils;

import java.util.HashMap;
import java.util.Set;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class AudioDataResp extends AudioData implements VideoProcessListener {

    private Logger logger = LoggerFactory.getLogger(getClass());
    @Override
    public void process(HashMap<Integer, byte[]> map) {
        Set<Integer> set = map.keySet();
        // Null or empty values are skipped. Only tags 1, 2, 3, 5, 6 and 10 are read; any other tag
        // is ignored.
        for (Integer key : set) {
            byte[] val = map.get(key);
            if (val == null || val.length <= 0) {
                continue;
            }
            switch (key) {
                case 1:
                    Type = ByteUtils.bytesArrayToInt(val);
                    break;
                case 2:
                    fromUid = ByteUtils.bytesArrayToString(val);
                    break;
                case 3:
                    roomid = ByteUtils.bytesArrayToString(val);
                    break;
                case 5:
                    seq = ByteUtils.bytesArrayToLong(val);
                    break;
                case 10:
                    serviceTime = ByteUtils.bytesArrayToLong(val);
                    break;
                case 6:
                    audioData = val;
                    break;
            }
        }
        timestamp = System.currentTimeMillis();
        // now is the local time plus the phone manager's servicetime, and delay subtracts
        // serviceTime from tag 10. For example, local 5000 plus 200 gives 5200, and 5200 minus
        // 4900 gives a delay of 300.
        long now = timestamp + SingletonManager.getInstance().getPhoneManager().servicetime;
        long delay = now - serviceTime;
        logger.info("AVDataResp","process: seq = "+seq+" delay "+delay);
        // The write happens for every message, whether or not tag 6 supplied audio bytes.
        SyncReadAVData.getInstance().writeAudioData(this);
    }
}
