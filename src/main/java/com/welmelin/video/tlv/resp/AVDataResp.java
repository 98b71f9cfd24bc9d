/*
 * Decodes one combined audio and video message from its tag map into the inherited AVData fields,
 * then passes the result to the shared SyncReadAVData buffer. What is written depends on which
 * payloads are present. Video is written only after a CRC32 check against tag 8; audio on its own
 * is written without a check.
 */
package com.welmelin.video.tlv.resp;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.avdata.SyncReadAVData;
import com.welmelin.video.tlv.message.AVData;
import com.welmelin.video.tlv.message.VideoProcessListener;
import com.welmelin.video.utils.ByteUtils;
import com.welmelin.video.utils.Crc32Util;

import java.util.HashMap;
import java.util.Set;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class AVDataResp extends AVData implements VideoProcessListener {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void process(HashMap<Integer, byte[]> map) {
        Set<Integer> set = map.keySet();
        // Null or empty values are skipped, so those fields keep their previous values. Tags
        // without a case are ignored.
        for (Integer key : set) {
            byte[] val = map.get(key);
            if (val == null || val.length <= 0) {
                continue;
            }
            switch (key) {
                case 2:
                    fromUid = ByteUtils.bytesArrayToString(val);
                    break;
                case 3:
                    roomid = ByteUtils.bytesArrayToString(val);
                    break;
                case 5:
                    seq = ByteUtils.bytesArrayToLong(val);
                    break;

                case 6:
                    audioData = val;
                    break;
                case 7:
                    videoData = val;
                    break;
                case 8:
                    crc32 = ByteUtils.bytesArrayToLong(val);
                    break;
                case 10:
                    serviceTime = ByteUtils.bytesArrayToLong(val);
                    break;
                case 1:
                    Type = ByteUtils.bytesArrayToInt(val);
                    break;

            }
        }
        // The local receive time in milliseconds.
        this.timestamp = System.currentTimeMillis();
        long now = this.timestamp;
        long servicetime = SingletonManager.getInstance().getPhoneManager().servicetime;
        long delay = now - servicetime;


        // If both payloads are present, this whole object is written. If only video is present,
        // only the video bytes are written. If only audio is present, only the audio bytes are
        // written. If neither is present, nothing is written.
        if (videoData != null && audioData != null) {
            // crc32 comes from key 8 above. A failed check drops the frame without logging.
            boolean result = Crc32Util.checkcrc32(videoData,crc32);
            if (result) {
                // The whole object is passed, so the consumer receives both payloads together with
                // seq, fromUid and the other decoded fields.
                SyncReadAVData.getInstance().writeAVData(this);
                logger.info("AVDataResp","process: seq = "+seq+"videoData and audioData");
            }

        } else if (videoData != null) {
            boolean result = Crc32Util.checkcrc32(videoData,crc32);
            if(result){
                // Only the raw video bytes are passed here, not this object, so seq and the other
                // metadata do not go with them.
                SyncReadAVData.getInstance().writeVideoData(getVideoData());
                logger.info("AVDataResp","process: seq = "+seq+"only videoData");
            }

        } else if (audioData != null) {

            // Audio alone is written without any CRC check.
            SyncReadAVData.getInstance().writeAudioData(getAudioData());
            logger.info("AVDataResp","process: seq = "+seq+"only audioData");
        }

    }
}
