/*
 * Holds one TLV message as an insertion-ordered map from tag number to value; tag 1 carries the
 * message type, and encoder adds the SDK app secret and app id as tags 13 and 12.
 */
package com.welmelin.video.tlv;

import com.welmelin.video.PhoneManager;
import com.welmelin.video.utils.ByteUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class TlvData<T> implements Serializable {

    //Type类型
    public int Type;
    public LinkedHashMap<Integer, Object> map;

    public TlvData() {
        map = new LinkedHashMap();
    }

    public int getType() {
        // Decodes tag 1 and caches the result in the public Type field. It returns -1 when the tag
        // is absent or empty and leaves Type unchanged.
        byte[] typeByte = (byte[]) map.get(1);
        if (typeByte != null && typeByte.length > 0) {
            Type = ByteUtils.bytesArrayToInt(typeByte);
            return Type;
        }
        return -1;
    }

    public void encoder() {
        if (PhoneManager.getInstance().getSDKConfig() != null) {
            map.put(13, PhoneManager.getInstance().getSDKConfig().getAppsecret());
            map.put(12, PhoneManager.getInstance().getSDKConfig().getAppid());
        }
    }
}
