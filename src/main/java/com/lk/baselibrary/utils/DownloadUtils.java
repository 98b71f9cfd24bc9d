/*
 * Queues an APK download with the system DownloadManager and stores the returned download id under
 * the url in a private preferences file. install26 looks up that id by the same url and, once the
 * file is complete, opens the package installer on its content Uri.
 */
package com.lk.baselibrary.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * 用系统 DownloadManager 下载安装包，下载完成后（Android 8.0 起）打开安装界面。
 * 下载编号按地址记在 SharedPreferences 里，安装时按同一地址取回。
 */
public class DownloadUtils {
    private static final String SP_NAME = "apk_downloads";
    private final Context mContext;
    private final DownloadManager mDownloadManager;

    public DownloadUtils(Context context) {
        // The application context is kept, so the helper does not hold an Activity.
        mContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void downloadAPK(String url, String name) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes into the app's own external Downloads directory as name plus ".apk".
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        long id = mDownloadManager.enqueue(request);
        // Keyed by url, so downloading the same url again replaces the earlier id.
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(url, id).apply();
    }

    public void install26(Context context, String url, String name) {
        long id = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(String.valueOf(url), -1);
        // -1 is the default for a url never downloaded. getUriForDownloadedFile gives null for an
        // unfinished or failed download, and either case makes this call do nothing.
        Uri apk = id == -1 ? null : mDownloadManager.getUriForDownloadedFile(id);
        if (apk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, and NEW_TASK allows context to
        // be a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
