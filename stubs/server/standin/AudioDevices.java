package standin;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone's microphone and loudspeaker (device parts): AudioRecord reads give a
 * quiet tone and take the 20 ms that 160 samples take at 8 kHz, as a real recording does; every
 * sound the app plays (ring tones) is a ten-minute clip.
 */
public final class AudioDevices {
    private AudioDevices() {
    }

    public static void install() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInShorts / 8);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (1000 * Math.sin(i / 4.0));
                }
                return sizeInShorts;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }
}
