/*
 * Decodes a video-only message's tags into the inherited VideoData fields and logs an estimated
 * delay. It writes this object to SyncReadAVData only if the video bytes pass a CRC32 check
 * against tag 8.
 */
package com.welmelin.video.tlv.resp;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.avdata.SyncReadAVData;
import com.welmelin.video.tlv.message.VideoData;
import com.welmelin.video.tlv.message.VideoProcessListener;
import com.welmelin.video.utils.ByteUtils;
import com.welmelin.video.utils.Crc32Util;

import java.util.HashMap;
import java.util.Set;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class VideoDataResp extends VideoData implements VideoProcessListener {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void process(HashMap<Integer, byte[]> map) {
        Set<Integer> set = map.keySet();
        for (Integer key : set) {
            // Null or empty values are skipped. Tags 1, 2, 3, 5, 7, 8 and 10 are read; any other
            // tag is ignored.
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
                case 8:
                    crc32 = ByteUtils.bytesArrayToLong(val);
                    break;
                case 10:
                    serviceTime = ByteUtils.bytesArrayToLong(val);
                    break;
                case 7:
                    videoData = val;
                    break;

            }
        }
        timestamp = System.currentTimeMillis();
        // The delay is computed as in AudioDataResp: for example, local 5000 plus servicetime 200
        // minus serviceTime 4900 gives 300. It only feeds the log line below.
        long now = timestamp + SingletonManager.getInstance().getPhoneManager().servicetime;
        long delay = now - serviceTime;
        logger.info("AVDataResp", "process: seq = " + seq + " delay " + delay);

        // crc32 comes from key 8, and videoData may be null if key 7 was absent. A frame that
        // fails the check is dropped without being logged.
        boolean result = Crc32Util.checkcrc32(videoData, crc32);

        if (result) {
            // The whole object is written, so seq, fromUid and the timestamps travel with the
            // frame.
            SyncReadAVData.getInstance().writeVideoData(this);
        }


    }
}
