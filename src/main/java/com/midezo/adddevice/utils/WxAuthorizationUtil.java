/*
 * Signs a string with a private key stored as an app asset and returns the signature as a single
 * Base64 line, or null when any step fails. The key bytes are read fully into memory before
 * KeyFactory parses them.
 */
package com.midezo.adddevice.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 微信支付签名：用assets中的商户私钥（PKCS8 DER）对内容做SHA256withRSA签名，Base64输出。
 */
public class WxAuthorizationUtil {

    /**
     * keyAsset is a path inside assets. charset names the encoding of content, and the signature
     * covers those encoded bytes, so a different charset gives a different signature.
     */
    public static String sign(Context context, String content, String keyAsset, String charset) {
        try (InputStream in = context.getAssets().open(keyAsset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1 at the end of the
            // stream.
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(out.toByteArray()));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(charset));
            // NO_WRAP leaves out line breaks, so the output is a single line.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure gives null, such as a missing asset, an unsupported charset or bytes
            // that are not a PKCS8 RSA key, so callers must check for it.
            return null;
        }
    }
}
