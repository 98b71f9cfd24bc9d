/*
 * Holds one static, stateless helper that signs text for the MQTT connection, and each call builds
 * its own Mac instance.
 */
package com.lk.baselibrary.mqtt;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * MQTT连接签名：Base64(HmacSHA1(text, secretKey))
 */
public class MacSignature {

    public static String macSignature(String text, String secretKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            // NO_WRAP keeps the Base64 text on one line, with no line breaks and no trailing
            // newline.
            return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null text or secretKey, reaches the caller as an unchecked
            // IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}
