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
 * Interim: the project's WxAuthorizationUtil is still missing (issue 6 owns com.midezo.adddevice).
 * Only the member PayManager names: signs a text with the merchant's PKCS#8 private key kept in
 * the app's assets (SHA256withRSA, Base64). Delete this file when that issue brings its own.
 */
public class WxAuthorizationUtil {

    public static String sign(Context context, String text, String keyAsset, String charset) {
        try (InputStream in = context.getAssets().open(keyAsset)) {
            ByteArrayOutputStream key = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                key.write(buf, 0, n);
            }
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key.toByteArray()));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(text.getBytes(charset));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
