/*
 * Reads an image file and returns it re-encoded as JPEG bytes.
 */
package com.dorrelix.mine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 读出图片文件，压成 JPEG 字节
     */
    public static byte[] getByteArrayFromBitmap(String path) {
        // The image is decoded at full size, then quality 80 is applied to the whole image in
        // memory.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
