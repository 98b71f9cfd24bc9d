/*
 * Sums the file sizes under the internal and external cache directories and deletes their
 * contents. Both the size walk and the deletion recurse into subdirectories. getExternalCacheDir
 * may return null, which both helpers treat as empty.
 */
package com.dorrelix.mine.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存（内部与外部 cache 目录）的大小和清理
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Null or missing paths count as 0, a file counts its length, and a directory sums its
     * children.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Deletes children depth-first so each directory is empty before its own delete; the top
     * directory itself is kept.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) deleteDir(f);
                f.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        // Anything under 1024 bytes reports as "0K".
        if (kb < 1) return "0K";
        double mb = kb / 1024;
        // For example, 1536 bytes gives 1.5 KB, formatted as "1.50KB".
        if (mb < 1) return String.format(java.util.Locale.US, "%.2fKB", kb);
        double gb = mb / 1024;
        if (gb < 1) return String.format(java.util.Locale.US, "%.2fMB", mb);
        return String.format(java.util.Locale.US, "%.2fGB", gb);
    }
}
