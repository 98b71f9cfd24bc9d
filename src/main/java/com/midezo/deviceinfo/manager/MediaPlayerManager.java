/*
 * Plays one audio source at a time through a single shared MediaPlayer, loading either an http URL
 * or a parsed Uri. A repeated request for the same path switches between pause and resume instead
 * of loading it again. startPlay prepares the source asynchronously; the prepared callback starts
 * playback and begins a one-second Handler tick that sends position and duration to the
 * OnAudioListener and a percentage to the ProgressToggleButton. The fields mPlayer, isPause and
 * currentPath carry state between calls: pause, stop, reset and release cancel the tick, restart
 * and onPrepared schedule it, completion releases the player and errors reset it.
 */
package com.midezo.deviceinfo.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.midezo.deviceinfo.customview.ProgressToggleButton;
import com.lk.baselibrary.utils.LogUtil;

public class MediaPlayerManager {
    /**
     * Created lazily by getInstance on the first call; every later call returns the same object,
     * so all callers share one player and one listener.
     */
    private static MediaPlayerManager mInstance;
    private MediaPlayer mPlayer;
    private boolean isPause;//是否是暂停状态
    private String currentPath;//当前播放的地址
    private ProgressToggleButton progress;

    private int MSG_PROGRESS = 0x01;//时间记录的标志

    public static MediaPlayerManager getInstance() {
        if (mInstance == null) {
            mInstance = new MediaPlayerManager();
        }
        return mInstance;
    }

    /**
     * Runs on the main looper, so progress callbacks and setProgress reach the UI thread. Once a
     * tick is posted it re-posts itself every second, even while the player is paused or null,
     * until a removeMessages call ends the loop.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_PROGRESS) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    //更新时间
                    int duration = mPlayer.getDuration();//总时长
                    int cPosition = mPlayer.getCurrentPosition();//当前播放的时间点
                    if(listener != null) listener.onProgress(cPosition, duration);

                    if (progress != null && cPosition > 0 && duration > 0) {
                        // Integer percentage of elapsed time: for example, 30000 ms of 120000 ms
                        // gives 0.25 * 100 = 25. The positive checks above keep a zero duration
                        // out of the division.
                        progress.setProgress((int) (((float) cPosition / (float) duration) * 100));
                    }
                }
                //每隔1s刷新更新
                sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
            }
        }
    };

    //开始播放
    public boolean startPlay(@NonNull String path, Context context, OnAudioListener listener, ProgressToggleButton btn) {
        // Replaced on every call, even when the call only pauses or resumes.
        this.progress = btn;
        // A request has three outcomes. Playing the same path pauses it and returns true. Paused
        // on the same path with a live player resumes it and returns true. Anything else,
        // including a new path or a path cleared by stop, falls through to a fresh prepare. On the
        // first call currentPath is null, so the else-if fails and playback is prepared.
        if (!isPause && !TextUtils.isEmpty(currentPath)) {//之前正在播放
            if (path.equals(currentPath)) {//播放同一个文件
                LogUtil.i("iii", "还在播放同一文件...");
                pause();
                return true;
            }
        } else if (path.equals(currentPath) && isPause && (mPlayer != null)) {//暂停状态后播放之前的文件
            restart();
            return true;
        }

        // After completion the player was released and set to null, so a new one is built here;
        // otherwise the existing one is stopped and reset before a new data source is set.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            reset();
        }

        try {
            // A path starting with http is passed as a URL string; any other path is parsed as a
            // Uri and resolved with the given Context.
            if (path.startsWith("http")) {
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(path);
            } else {
                mPlayer.setDataSource(context, Uri.parse(path));
            }

            mPlayer.setOnErrorListener(onErrorListener);
            mPlayer.setOnCompletionListener(onCompleteListener);
            mPlayer.setOnPreparedListener(onPreparedListener);
            // Returns at once and playback starts only in onPreparedListener, so the true returned
            // below means preparation began, not that audio is playing.
            mPlayer.prepareAsync();

            // Listener, path and state are recorded only after setup succeeded, so on an exception
            // the previous listener and currentPath remain.
            setOnAudioListener(listener);
            currentPath = path;
            isPause = false;

        } catch (Exception e) {
            LogUtil.e("TAG", "prepare() failed");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //停止
    public void stop() {
        if (!isPause && mPlayer != null) {
            mHandler.removeMessages(MSG_PROGRESS);
            mPlayer.stop();
            isPause = true;
            // Clearing the path makes a later startPlay with the same path prepare it again
            // instead of calling restart.
            currentPath = null;
        }
    }

    //暂停
    public void pause() {
        if (!isPause && mPlayer != null) {
            mHandler.removeMessages(MSG_PROGRESS);
            mPlayer.pause();
            isPause = true;
        }
    }

    //重新开始
    public void restart() {
        if (isPause && mPlayer != null) {
            mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
            mPlayer.start();
            isPause = false;
        }
    }

    //停止并重置
    private void reset() {
        if (mPlayer != null) {
            mHandler.removeMessages(MSG_PROGRESS);
            mPlayer.stop();
            mPlayer.reset();
            // Used before loading a new source and after an error; with isPause set, pause and
            // stop do nothing until startPlay prepares again.
            isPause = true;
        }
    }

    /**
     * Tears the player down fully and drops the reference, so the next startPlay builds a new
     * MediaPlayer; currentPath is left unchanged.
     */
    public void release() {
        if (mPlayer != null) {
            mHandler.removeMessages(MSG_PROGRESS);
            mPlayer.setOnCompletionListener(null);
            mPlayer.setOnErrorListener(null);
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            isPause = true;
        }
    }


    //准备回调
    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
        }
    };
    //播放完成回调
    MediaPlayer.OnCompletionListener onCompleteListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if(listener != null) listener.onComplete(mp);
            // The listener is told first, then the player is released, leaving isPause true and
            // mPlayer null.
            release();
        }
    };

    //错误回调
    MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtil.i("MediaPlayer.OnErrorListener :  what:" + what + "  extra:" + extra);
            reset();
            if(listener != null) listener.onError(mp, what, extra);
            // Returning false reports the error to MediaPlayer as not handled.
            return false;
        }
    };

    /**
     * Set only by startPlay after a successful setup, and read by the tick and by the completion
     * and error callbacks.
     */
    private OnAudioListener listener;
    private void setOnAudioListener(OnAudioListener l){
        this.listener = l;
    }

    public interface OnAudioListener{
        void onComplete(MediaPlayer mp);
        void onError(MediaPlayer mp, int what, int extra);
        void onProgress(int current, int total);
    }

    public boolean isPause() {
        return isPause;
    }
}
