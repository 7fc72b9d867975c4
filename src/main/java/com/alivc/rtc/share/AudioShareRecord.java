/*
 * Captures other apps' media playback through a MediaProjection and streams it as 16-bit mono PCM
 * bytes to a callback. startCapture tries a list of sample rates until an AudioRecord builds. It
 * then attaches an echo canceler, builds a gain table per volume level and posts captureRunnable
 * on the handler. The runnable reads a buffer, rescales it by the current music-stream volume
 * level, converts it to little-endian bytes, hands it to the callback and reposts itself every 10
 * ms. stopCapture cancels the posted runnable and releases the recorder and echo canceler, and the
 * recording flag makes start act only when idle and stop only when running.
 */
package com.alivc.rtc.share;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;

import com.alivc.rtc.log.Logger;

@TargetApi(Build.VERSION_CODES.Q)
public class AudioShareRecord {
    private static final String TAG = "a";
    private AudioRecord audioRecord = null;
    private AudioDataCallback dataCallback = null;
    /**
     * Size in bytes of one read; 1764 is the fallback used when getMinBufferSize reports no
     * positive size.
     */
    private int bufferSize = 1764;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * captureRunnable, its reads and its callback calls all run on that thread.
     */
    private Handler handler = new Handler();
    private boolean recording = false;
    private Context context = null;
    /**
     * Gain factor indexed by music-stream volume level, filled by buildVolumeGains; it stays null
     * when no positive maximum level is known, which turns rescaling off.
     */
    private double[] volumeGains = null;
    private AudioManager audioManager = null;
    /**
     * recordSampleRate is the rate the recorder actually opened with and is passed to the
     * callback, while configuredSampleRate is only the first rate startCapture tries.
     */
    private int recordSampleRate = 44100;
    private int configuredSampleRate = 44100;
    private AcousticEchoCanceler echoCanceler = null;

    private int queryDefaultSampleRate() {
        // An emulator gets 8000 Hz; otherwise the device's output sample rate property is used,
        // keeping 44100 when the property is absent.
        if (Build.HARDWARE.equals("goldfish") && Build.BRAND.startsWith("generic_")) {
            Logger.info(TAG, "[audio]::Running emulator, overriding sample rate to 8 kHz.");
            return 8000;
        } else {
            int sampleRate = 44100;
            String sampleRateString = this.audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
            if (sampleRateString != null) {
                sampleRate = Integer.parseInt(sampleRateString);
            }

            Logger.info(TAG, "[audio]::Sample rate is set to " + sampleRate + " Hz");
            return sampleRate;
        }
    }

    private int getAudioMode() {
        if (this.context != null && this.audioManager != null) {
            return this.audioManager.getMode();
        }
        // 0 is the MODE_NORMAL value, returned when no manager is available.
        return 0;
    }

    private void setAudioMode(int audioMode) {
        if (this.context != null) {
            // A failure to change the mode is ignored so that starting capture goes on.
            try {
                if (this.audioManager != null) {
                    this.audioManager.setMode(audioMode);
                }
            } catch (Exception e) {
                // Ignore exception
            }
        }

    }

    private int getMaxVolume() {
        // -1 means no manager is available.
        return this.context != null && this.audioManager != null ? this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    private int getCurrentVolume() {
        // -1 when no manager is available, which makes the runnable skip rescaling.
        return this.context != null && this.audioManager != null ? this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    /**
     * Spreads 36 dB evenly over the levels, giving the top level a gain of 1.0 and boosting each
     * lower level. Example with maxLevel 15: the step is 2.4 dB, level 15 gets 10^0 = 1.0, level
     * 14 gets 10^(2.4/20) ≈ 1.318 and level 0 gets 10^(36/20) ≈ 63.1.
     */
    private void buildVolumeGains() {
        int maxLevel = this.getMaxVolume();
        if (maxLevel > 0) {
            Logger.info(TAG, "[audio]::PlayoutMaxVolume = " + maxLevel);
            this.volumeGains = new double[maxLevel + 1];
            double dBStep = 36.0 / maxLevel;

            for (int i = 0; i <= maxLevel; ++i) {
                double ratio = Math.pow(10.0, dBStep * i / 20.0);
                this.volumeGains[maxLevel - i] = ratio;
            }

        }
    }

    public void setDataCallback(AudioDataCallback audioCallback) {
        this.dataCallback = audioCallback;
    }

    /**
     * Takes effect at the next startCapture, where recordSampleRate is overwritten again by
     * whichever rate succeeds.
     */
    public void setSampleRate(int sampleRate) {
        Logger.info(TAG, "[audio]::setSampleRate, sampleRate: " + sampleRate);
        this.configuredSampleRate = sampleRate;
        this.recordSampleRate = sampleRate;
    }

    public void startCapture(MediaProjection mediaProjection) {
        // Does nothing when the projection is null or capture is already running; only playback
        // with USAGE_MEDIA is captured.
        if (mediaProjection != null && !this.recording) {
            try {
                AudioPlaybackCaptureConfiguration config = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection).addMatchingUsage(AudioAttributes.USAGE_MEDIA) // 捕获多媒体音频
                        .build();
                // Tried in order with the configured rate first, so a rate can be tried twice when
                // the configured one is also in the list.
                int[] sampleRates = new int[]{this.configuredSampleRate, 48000, 44100, 32000, 16000, 8000};
                for (int sampleRate : sampleRates) {
                    AudioFormat format = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_IN_MONO).build();
                    int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    Logger.info(TAG, "[audio]::startAudioCapture, minBufferSize: " + minBufferSize);
                    // Keeps bufferSize positive for the reads even if the size query fails, while
                    // the recorder itself gets twice the reported minimum.
                    this.bufferSize = minBufferSize > 0 ? minBufferSize : 1764;
                    try {
                        this.audioRecord = new AudioRecord.Builder().setAudioFormat(format).setBufferSizeInBytes(minBufferSize * 2).setAudioPlaybackCaptureConfig(config).build();
                    } catch (Exception e) {
                        // build throws rather than returning null, so the next rate is tried
                        Logger.error(TAG, "[audio]::startAudioCapture, sampleRate " + sampleRate + " error: " + e);
                    }
                    // The first rate that builds wins: the echo canceler is tied to that
                    // recorder's session, the rate is recorded and gains are rebuilt for the
                    // current maximum volume.
                    if (this.audioRecord != null) {
                        this.initEchoCanceler(this.audioRecord.getAudioSessionId());
                        this.recordSampleRate = sampleRate;
                        this.buildVolumeGains();
                        Logger.info(TAG, "[audio]::startAudioCapture success, minBufferSize: " + minBufferSize + ", mRecSampleRate: " + this.recordSampleRate);
                        break;
                    }
                }

                // The current mode is saved, forced to normal only around startRecording, then put
                // back.
                int tmpMode = this.getAudioMode();
                if (this.audioRecord != null) {
                    this.setAudioMode(AudioManager.MODE_NORMAL);
                    this.audioRecord.startRecording();
                    this.setAudioMode(tmpMode);
                    if (this.handler != null) {
                        this.handler.postDelayed(this.captureRunnable, 500L);
                    }

                    // Set only after the recorder has started, so a failed attempt leaves the
                    // object idle and startCapture can be called again.
                    this.recording = true;
                } else {
                    Logger.error(TAG, "[audio]::startAudioCapture, create audio record error");
                }

            } catch (Exception e) {
                Logger.error(TAG, "[audio]::startAudioCapture error: " + e);
                // On any exception the partly built recorder and the echo canceler are released so
                // a later start begins from nothing.
                if (this.audioRecord != null) {
                    this.audioRecord.release();
                    this.audioRecord = null;
                }
                this.releaseEchoCanceler();
            }
        }
    }

    /**
     * Each run reads one buffer, rescales, converts, delivers and reposts itself; when a read
     * yields zero or a negative error code, nothing is reposted and the loop stops.
     */
    private Runnable captureRunnable = new Runnable() {
        public void run() {
            if (audioRecord != null && recording && dataCallback != null) {
                short[] buffer = new short[bufferSize / 2];
                // read returns a count of shorts, doubled here into bytes; with bufferSize 1764
                // the buffer holds 882 shorts, at most 1764 bytes.
                int readSize = audioRecord.read(buffer, 0, bufferSize / 2) * 2;
                if (readSize > 0) {
                    // undo the attenuation of the current playout volume level
                    int curVolume = getCurrentVolume();
                    if (volumeGains != null && curVolume >= 0) {
                        for (int i = 0; i < readSize / 2; ++i) {
                            // Level 0 mutes every sample, a level past the end of the table leaves
                            // samples unchanged, and otherwise each sample is scaled and clamped,
                            // e.g. 30000 × 1.318 = 39540 becomes 32767.
                            if (curVolume <= 0) {
                                buffer[i] = 0;
                            } else if (curVolume <= volumeGains.length - 1 && volumeGains[curVolume] != 0.0) {
                                buffer[i] = (short) Math.max(-32768, Math.min(32767, (int) (buffer[i] * volumeGains[curVolume])));
                            }
                        }
                    }

                    // short to byte
                    byte[] byteBuffer = new byte[bufferSize];

                    for (int i = 0; i < readSize / 2; ++i) {
                        // Low byte first, then high byte; the arithmetic shift keeps the sign in
                        // the high byte.
                        byteBuffer[i * 2] = (byte) (buffer[i] & 255);
                        byteBuffer[i * 2 + 1] = (byte) (buffer[i] >> 8);
                    }

                    if (dataCallback != null) {
                        // deliver until accepted, pausing briefly on this return code
                        for (int res = -1; res != 0; res = dataCallback.onAudioData(byteBuffer, readSize, recordSampleRate, 1)) {
                            if (17236225 == res) {
                                try {
                                    Thread.sleep(20L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    if (handler != null) {
                        // The next read is posted 10 ms after delivery finishes.
                        handler.postDelayed(captureRunnable, 10L);
                    }

                }
            } else {
                Logger.error(TAG, "[audio]::AudioShareRecord is null!");
            }
        }
    };

    public void stopCapture() {
        // A no-op unless recording; removing every pending post stops captureRunnable before the
        // recorder it reads from is released.
        if (this.recording) {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }

            if (this.audioRecord != null) {
                this.audioRecord.stop();
                this.audioRecord.release();
                this.audioRecord = null;
            }

            this.releaseEchoCanceler();
            this.recording = false;
        }
    }

    public AudioShareRecord() {
        this.context = org.webrtc.ali.b.a();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // Both rate fields start equal to the device default until setSampleRate or a capture
        // changes them.
        this.configuredSampleRate = this.queryDefaultSampleRate();
        this.recordSampleRate = this.configuredSampleRate;
    }

    public void initEchoCanceler(int sessionId) {
        // Creates one only when none exists and the platform reports it available; a failed create
        // leaves the field null and is only logged.
        if (this.echoCanceler == null) {
            if (!AcousticEchoCanceler.isAvailable()) {
                Logger.info(TAG, "[audio]::initAEC, AcousticEchoCanceler.isAvailable() false");
            } else {
                try {
                    this.echoCanceler = AcousticEchoCanceler.create(sessionId);
                    if (this.echoCanceler == null) {
                        Logger.info(TAG, "[audio]::initAEC, AcousticEchoCanceler create fail");
                    } else {
                        this.echoCanceler.setEnabled(true);
                        Logger.info(TAG, "[audio]::initAEC, AcousticEchoCanceler Enabled = " + this.echoCanceler.getEnabled());
                    }
                } catch (Exception e) {
                    Logger.info(TAG, "[audio]::initAEC, AcousticEchoCanceler Enabled failed, error: " + e.getMessage());
                }

            }
        }
    }

    public void releaseEchoCanceler() {
        // Does nothing when no canceler exists, so the stop and error paths can both call it.
        if (this.echoCanceler != null) {
            this.echoCanceler.setEnabled(false);
            this.echoCanceler.release();
            this.echoCanceler = null;
        }

    }

    public interface AudioDataCallback {
        /**
         * length is in bytes, data is little-endian 16-bit PCM and this class always passes 1
         * channel; returning 0 marks the buffer accepted.
         */
        int onAudioData(byte[] data, long length, int sampleRate, int channels);
    }
}
