/*
 * Turns Android Bitmaps into JPEG bytes or files in external storage and hands back a byte array,
 * a path or a file Uri. saveBitmapWithUri reuses one fixed cache file, and compress and
 * compressBitmap each write a file named "avatar" in different folders. A later call to the same
 * method therefore overwrites the previous result. compressBitmap shrinks the picture until its
 * JPEG fits a size budget. It then writes the file and recycles the source bitmap, so callers must
 * not use that bitmap afterwards.
 */
package com.lk.chatlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Encodes the whole bitmap in memory at JPEG quality 90, so the array holds a full compressed
     * copy.
     */
    public static byte[] getByteArrayFromBitmap(Bitmap cameraBitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        byte[] bitmapByte = bos.toByteArray();
        return bitmapByte;
    }

    public static byte[] getByteArrayFromBitmap(String url) {
        Bitmap cameraBitmap = BitmapFactory.decodeFile(url);
        return getByteArrayFromBitmap(cameraBitmap);
    }

    public static Uri saveBitmapWithUri(Bitmap cameraBitmap) {
        File file = getTempFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The stream is closed here only when encoding succeeds, and the finally block closes
            // it again, which does nothing on a FileOutputStream that is already closed.
            if (cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The Uri is returned even if the write failed, and it always points at the same cache
        // file.
        return Uri.fromFile(file);
    }

    /**
     * Writes at quality 30 to a fixed file in the external storage root and returns its path
     * whether or not the write worked.
     */
    public static String compress(Bitmap cameraBitmap) {
        FileOutputStream fos = null;
        File file = new File(Environment.getExternalStorageDirectory(), "avatar");
        try {
            if (!file.isFile()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            if (cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getPath();
    }

    public static Uri compressBitmap(Bitmap image, int targetSizeInKB) {
        FileOutputStream fos = null;
        Bitmap outBitmap = null;
        //压缩source中的图片，压缩结果保存到outputStream中
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);

        // The first pass at quality 85 measures how many bytes this image takes before any
        // scaling.
        long currentSize = outputStream.toByteArray().length;
        // From here on targetSizeInKB holds bytes, not kilobytes.
        targetSizeInKB = targetSizeInKB * 1024;

        // JPEG size grows roughly with pixel count, so each side is scaled by the square root of
        // the byte ratio. For example, 409600 bytes against a 100 KB target (102400) gives
        // sqrt(0.25) = 0.5, which halves the width and height and quarters the pixels.
        float s = (float) Math.sqrt((float) targetSizeInKB / currentSize);//开平方

        Matrix matrix = new Matrix();
        matrix.setScale(s, s);

        outBitmap = Bitmap.createBitmap(image,
                0, 0, image.getWidth(), image.getHeight(), matrix, true);

        outputStream.reset();//reset后所有数据清零
        outBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
        // If the first estimate still overshoots, each pass shrinks both sides to 90%, which
        // leaves 81% of the pixels, and encodes again until the bytes fit.
        while (outputStream.toByteArray().length > targetSizeInKB) {
            System.out.println(outputStream.toByteArray().length);

            matrix.setScale(0.9f, 0.9f);
            outBitmap = Bitmap.createBitmap(outBitmap,
                    0, 0, outBitmap.getWidth(), outBitmap.getHeight(), matrix, true);

            outputStream.reset();
            outBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
        }

        byte[] byteArray = outputStream.toByteArray();
        if (byteArray != null) {
            File file = new File(getTempDir(), "avatar");
            try {
                // An existing file is deleted, and the FileOutputStream then creates a fresh one,
                // so the file never holds stale bytes from before.
                if (!file.isFile()) {
                    file.createNewFile();
                } else {
                    file.delete();
                }
                fos = new FileOutputStream(file);
                fos.write(byteArray, 0, byteArray.length);
                Uri fromFile = Uri.fromFile(file);
                return fromFile;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // the source bitmap is released once the file has been handled
                if (image != null && !image.isRecycled()) {
                    image.recycle();
                    System.gc();
                }
            }
        }
        // Reached only when writing the file threw an IOException.
        return null;
    }

    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Uses one fixed name in the app's external cache directory and creates the file if it is
     * absent.
     */
    private static File getTempFile() {
        File file = new File(MyApplication.getContext().getExternalCacheDir(), "touxiang");
        try {
            if (!file.isFile()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * getExternalCacheDir can return null, for example when external storage is unavailable, and
     * in that case null is returned without a toast.
     */
    public static File getTempDir() {
        File file = MyApplication.getContext().getExternalCacheDir();
        if (null != file && !file.isDirectory()) {
            boolean mkdir = file.mkdir();
            if (!mkdir) {
                ToastUtil.toastShort("内部存储不可用，可重启手机重试");
            }
        }
        return file;
    }

    public static Bitmap getBitmap(String url) {
        return null;
    }

}
