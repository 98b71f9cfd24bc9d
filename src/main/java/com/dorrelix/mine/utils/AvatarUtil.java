/*
 * Starts a camera or gallery picker from the given activity. When the result comes back, the image
 * is written to a new JPEG file in the cache directory. The caller must route onActivityResult
 * into resultWithCropper2 with the same request codes, and gets back the file's Uri or null.
 */
package com.dorrelix.mine.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册取一张图片，结果存成应用 cache 目录里的文件，返回该文件的 Uri
 */
public class AvatarUtil {
    /**
     * Request codes that tell resultWithCropper2 which source produced the result.
     */
    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_ALBUM = 20;
    private final Activity mActivity;

    public AvatarUtil(Activity activity) {
        mActivity = activity;
    }

    public void Camera() {
        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void Album() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public Uri resultWithCropper2(int requestCode, int resultCode, Intent data) {
        // Cancelled results and missing data return null before any file is created.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        // A timestamped name gives each result its own file.
        File file = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera returns its image in the "data" extra as a Bitmap, which is written
                // at JPEG quality 90.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                // Gallery bytes are copied as they are, in 8 KB chunks, without re-encoding.
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            } else {
                // Any other request code, or a gallery result without a Uri, returns null.
                return null;
            }
        } catch (Exception e) {
            // Any exception while writing yields null.
            return null;
        }
        return Uri.fromFile(file);
    }
}
