/*
 * Records 8 kHz mono 16-bit PCM from an AudioRecord on its own thread in 160-sample frames. For
 * each frame it reports the loudness in dB, optionally amplifies the samples, and encodes them to
 * AMR with AmrEncoder in the mode from PhoneManager.AMRTYPE. Each encoded frame goes to a
 * RecordStreamListener. Calls go createDefaultAudio, then startRecord, then stopRecord. The
 * volatile status drives the read loop, and the lock makes sure stopRecord cannot stop or release
 * the recorder during a read.
 */
package com.welmelin.video.encoder.opencoreamr;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.util.Log;

import com.welmelin.video.PhoneManager;
import com.welmelin.video.encoder.AudioStatus;
import com.welmelin.video.encoder.IAudioEncoder;
import com.welmelin.video.encoder.RecordStreamListener;

import io.kvh.media.amr.AmrEncoder;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class OpenCoreAudioEncoder implements IAudioEncoder {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private AudioRecord audioRecord;
    private static final int AUDIO_SAMPLE_RATE = 8000;
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int CODEC_CHANNEL_COUNT = 1;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int TIMEOUT_USEC = 12000;
    private static final String AUDIO_MIME_TYPE = "audio/3gpp";
    private int bufferSizeInBytes = 0;

    private volatile AudioStatus status = AudioStatus.STATUS_NO_READY;
    private final Object lock = new Object();
    private final MediaCodec.BufferInfo mAudioBufferInfo = new MediaCodec.BufferInfo();

    // amr audio encoder parameter
    private int mode = PhoneManager.AMRTYPE.ordinal();
    private int amrlength = PhoneManager.AMRTYPE.length;
    /**
     * Zero sends the samples unchanged; any other value multiplies each sample before encoding.
     */
    private int gain = 0;

    public OpenCoreAudioEncoder() {

    }

    public OpenCoreAudioEncoder(int gain) {
            this.gain = gain;
    }

    @Override
    public void createDefaultAudio(int audioSource) {

        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL,
                AUDIO_ENCODING);
        logger.info("AudioEncoder","createDefaultAudio: "+bufferSizeInBytes);
        audioRecord = new AudioRecord(audioSource, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL,
                AUDIO_ENCODING, bufferSizeInBytes);
        // STATUS_READY only when the recorder initialized; otherwise startRecord throws.
        status = audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                ? AudioStatus.STATUS_READY : AudioStatus.STATUS_NO_READY;
        // amr audio encoder parameter
        mode = PhoneManager.AMRTYPE.ordinal();
        amrlength = PhoneManager.AMRTYPE.length;

    }

    @Override
    public void startRecord(final RecordStreamListener listener) {

        if (status == AudioStatus.STATUS_NO_READY) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == AudioStatus.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        logger.info("AudioRecorder", "===startRecord===" + audioRecord.getState());

        // Sets up the AMR encoder before the reading thread starts; release calls exit on it.
        AmrEncoder.init(0);

        audioRecord.startRecording();
        status = AudioStatus.STATUS_START;
        new Thread(new Runnable() {

            @Override
            public void run() {
                readRecord(listener);

            }
        }).start();

    }

    /**
     * Each pass holds the lock for one read and encode, so stopRecord waits for the frame in
     * progress.
     */
    private void readRecord(RecordStreamListener listener) {
        while (status == AudioStatus.STATUS_START) {
            synchronized (lock) {
            AudioRecord record = audioRecord;
            // A null recorder sends the loop straight to its next check of status.
            if (record == null) {
                continue;
            }
            try {
                // 160 samples at 8000 Hz is one 20 ms AMR frame.
                short[] buffer = new short[160];
                int readsize = record.read(buffer, 0, buffer.length);
                long sum = 0;
                for (int i : buffer) {
                    sum += (i * i);
                }
                // The mean square goes to 10*log10. For example, every sample at 1000 gives
                // 1,000,000 and 60 dB. An all-zero frame gives log10(0), negative infinity, which
                // casts to Integer.MIN_VALUE.
                double amplitude = (double) sum / readsize;
                double amplitudeDb = 10 * Math.log10(amplitude);
                listener.recordVolume((int)amplitudeDb);

                if (gain==0){
                    if (readsize > 0) {
                        byte[] b = new byte[amrlength];
                        // Returns the encoded byte count; only a positive count is passed on.
                        int decSize = AmrEncoder.encode(mode, buffer, b);
                        if (decSize > 0) {
                            listener.readAudio(b, System.currentTimeMillis());
                        }
                    }
                    continue;
                }
                // Samples past readsize stay zero in the amplified buffer.
                short[] bufferPcm2 = new short[160];
                amplifyPCMData(buffer,readsize,bufferPcm2,gain);

                if (readsize > 0) {
                    byte[] b = new byte[amrlength];
                    int decSize = AmrEncoder.encode(mode, bufferPcm2, b);
                    if (decSize > 0) {
                        listener.readAudio(b, System.currentTimeMillis());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        }
    }

    /**
     * Multiplies the first len samples by maxGain and clamps each result to the 16-bit range. For
     * example, with gain 4 a sample of 10000 becomes 40000, clamped to 32767, and -9000 becomes
     * -36000, clamped to -32768. The result is in dstPCMBuffer, and the method returns 0 in every
     * case.
     */
    public  int amplifyPCMData(short[] data, int len, short[] dstPCMBuffer, float maxGain) {
        int dstPCMBuf_idx = 0;
        for (int i = 0; i < len; i++) {
            short orgPCMVal = data[i];
            Log.d("wlf"," start   amplifyPCMData: "+orgPCMVal);
            float amplifyPCMVal = maxGain * (orgPCMVal);
            // clamp the amplified sample to the 16-bit range
            if (amplifyPCMVal > (Short.MAX_VALUE + 0.0)) {
                dstPCMBuffer[dstPCMBuf_idx] = Short.MAX_VALUE;
            } else if (amplifyPCMVal < (Short.MIN_VALUE + 0.0)) {
                dstPCMBuffer[dstPCMBuf_idx] = Short.MIN_VALUE;
            } else {
                dstPCMBuffer[dstPCMBuf_idx] = (short) amplifyPCMVal;
            }
            dstPCMBuf_idx += 1;

            Log.d("wlf","end   amplifyPCMData: "+ dstPCMBuffer[dstPCMBuf_idx - 1]);
        }

        return 0;
    }

    @Override
    public void stopRecord() {
        logger.info("AudioRecorder", "===stopRecord===");
        // Acts only once recording has started or stopped, and sets STATUS_STOP before taking the
        // lock so the read loop ends after its current frame.
        if (status != AudioStatus.STATUS_NO_READY && status != AudioStatus.STATUS_READY) {

            status = AudioStatus.STATUS_STOP;
            synchronized (lock) {
                audioRecord.stop();
                release();
            }
        }

    }

    /**
     * Leaves status at STATUS_NO_READY, so createDefaultAudio must run again before the next
     * startRecord.
     */
    public void release() {
        logger.info("AudioRecorder", "===release===");
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        AmrEncoder.exit();
        status = AudioStatus.STATUS_NO_READY;
    }


    @Override
    public AudioStatus getStatus() {
        return status;
    }




}
