/*
 * Plays AMR audio through an AudioTrack. A background thread pulls AudioData packets from the
 * SyncReadAVData singleton and cuts each into AMR frames with AMRUtil. Each frame is decoded into
 * 160 PCM samples with AmrDecoder and written to the track at about one frame per 20 ms. Bytes a
 * packet leaves over are carried into the next packet. Callers run createTrack before startTrack;
 * stopTrack only clears the running flag, and the playback thread calls release itself when its
 * loop ends.
 */
package com.welmelin.video.decoder.opencoreamr;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.welmelin.video.avdata.SyncReadAVData;
import com.welmelin.video.tlv.message.AudioData;
import com.welmelin.video.utils.AMRUtil;
import com.welmelin.video.utils.ByteUtils;

import io.kvh.media.amr.AmrDecoder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class OpenCoreAudioDecoder {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private AudioTrack audioTrack ;
    private int queueSize =100;
    private static final int AUDIO_SAMPLE_RATE = 8000;
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private int minBufferSize;
    /**
     * Holds at most 100 packets; putData drops the oldest when the queue is full.
     */
    public ArrayBlockingQueue<byte[]> audioQueue = new ArrayBlockingQueue<>(queueSize);

    /**
     * Volatile because startTrack and stopTrack set it on the caller's thread while the playback
     * thread reads it.
     */
    private volatile boolean isRunning = false;
    /**
     * Native decoder handle from AmrDecoder.init, used by decode on the playback thread and freed
     * in release.
     */
    private  long mDecoderState;
    /**
     * At 8000 Hz, 160 mono samples are 20 ms of audio, which is the length the playback loop paces
     * to.
     */
    static final int PCM_FRAME_SIZE = 160;
    int count = 0;
    // one writer thread keeps the frames in order
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public void createTrack() {
        // Ten times the platform minimum, so the track can hold about ten minimum buffers of
        // queued PCM.
        minBufferSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE,
                AUDIO_CHANNEL,
                AUDIO_ENCODING)*10;
        audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, AUDIO_SAMPLE_RATE,AUDIO_CHANNEL,
                AUDIO_ENCODING, minBufferSize, AudioTrack.MODE_STREAM);

    }

    public void putData(byte[] data) {
        if (audioQueue.size()>=queueSize){
            audioQueue.poll();
        }
        audioQueue.add(data);

    }


    public void startTrack(){
        startTrack(false);
    }


    public void startTrack(boolean from){

        if (isRunning){
            return;
        }
        // The decoder is created on each start and freed by release when the thread stops.
        mDecoderState = AmrDecoder.init();
        audioTrack.play();
        isRunning = true;
       new Thread(()->{
           AudioData old = null;
           while (isRunning) {
               try {
                   // A null packet just starts the next pass of the loop.
                   AudioData audioData = SyncReadAVData.getInstance().readAudioData();
                   if (audioData!=null){
                       // prepend the bytes left over from the previous packet
                       if (old!=null){
                           if (old.audioData!=null&&old.audioData.length!=0){
                               audioData.audioData = ByteUtils.append(old.audioData , audioData.audioData);
                               old.audioData = null;
                           }
                       }
                       // Sized to one encoded frame of the current AMR type.
                       byte[] arm = new byte[SyncReadAVData.getInstance().getAmrType().length];
                       logger.info("wlf","startTrack: AmrDecoder  seq = "+
                               audioData.seq+" starttime = "+System.currentTimeMillis());
                       if (Build.VERSION.SDK_INT>=23){
                           // Repeats until AMRUtil.getCoverToDecode returns false or playback is
                           // stopped, and each pass decodes one frame from arm.
                           while(AMRUtil.getCoverToDecode(audioData,arm)&&isRunning){
                               long start = System.currentTimeMillis();
                               short[] out = new short[PCM_FRAME_SIZE];
                               AmrDecoder.decode(mDecoderState, arm, out);

                               // The non-blocking write, available from API 23, returns instead of
                               // waiting when the track buffer is full, so the 20 ms pacing holds.
                               int writeResult =audioTrack.write(out, 0, out.length, AudioTrack.WRITE_NON_BLOCKING);

                               // pace playback at one 20 ms frame per iteration
                               long delay = 20 - (System.currentTimeMillis()-start)-1;
                               count++;
                               // For example, if decoding and writing took 4 ms, delay is 20 - 4 -
                               // 1 = 15 ms; if they took 19 ms or more, there is no sleep.
                               if (delay>0){
                                   Thread.sleep(delay);
                               }

                           }
                       }else {
                           // Below API 23 the blocking write runs on the writer thread, so this
                           // loop keeps its 20 ms pace.
                           while(AMRUtil.getCoverToDecode(audioData,arm)&&isRunning){
                               long start = System.currentTimeMillis();
                               short[] out = new short[PCM_FRAME_SIZE];
                               AmrDecoder.decode(mDecoderState, arm, out);

                               asyncLoadData(out);

                               long delay = 20 - (System.currentTimeMillis()-start)-1;
                               count++;
                               if (delay>0){
                                   Thread.sleep(delay);
                               }


                           }
                       }



                       logger.info("wlf","startTrack: AmrDecoder  seq = "+audioData.seq+" end = "+System.currentTimeMillis());
                       // Whatever the inner loop left in audioData.audioData is put in front of
                       // the next packet.
                       old = audioData;
                   }

               } catch (Exception e) {
                   // An exception ends only the current packet; the loop goes on while isRunning
                   // is true.
                   e.printStackTrace();
               }

           }
           // Runs on the playback thread, so the track and decoder are freed after the last
           // decode.
           release();
       }).start();
    }

    private void asyncLoadData(short[] out) {
       // The task keeps this reference, so release setting the field to null does not touch writes
       // already queued.
       final AudioTrack track = audioTrack;
       writer.execute(()->{
           // Blocking write; the single-thread executor runs these tasks in submission order.
           track.write(out, 0, out.length);
       });
    }

    public void stopTrack(){
        // Only signals the playback thread; release follows once its current pass returns to the
        // loop check.
        isRunning = false;
    }



    public void release() {
        try {
            logger.info("AudioRecorder", "===release===");
            // Writes already queued still run, but the executor takes no new tasks after this.
            writer.shutdown();

            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack =  null;
            }
            AmrDecoder.exit(mDecoderState);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
