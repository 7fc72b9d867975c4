/*
 * Holds mutable push settings with ready defaults: a 720x1280 portrait picture at 20 fps and 1200
 * kbps with a key frame every 2 seconds, and 48 kHz stereo audio at 64000 bps. Each field has a
 * plain getter and setter with no checks, so any value, including zero or a negative number, is
 * stored as given, and whoever reads it must validate it.
 */
package com.alivc.live.pusher;

/**
 * The push settings that the transcoding defaults and the engine's QoS options are taken from.
 */
public class AlivcLivePushConfig {
    private boolean enableBitrateControl = true;
    private boolean enableAutoResolution = false;
    private int width = 720;
    private int height = 1280;
    /** kbps */
    private int targetVideoBitrate = 1200;
    private int fps = 20;
    /** seconds between key frames */
    private int videoEncodeGop = 2;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000;
    /**
     * A plain int count; AlivcAudioChannelEnum.fromValue turns 1 or 2 into a constant and anything
     * else into null.
     */
    private int audioChannels = 2;
    /** bps */
    private int audioBitRate = 64000;

    public boolean isEnableBitrateControl() {
        return enableBitrateControl;
    }

    public void setEnableBitrateControl(boolean enableBitrateControl) {
        this.enableBitrateControl = enableBitrateControl;
    }

    public boolean isEnableAutoResolution() {
        return enableAutoResolution;
    }

    public void setEnableAutoResolution(boolean enableAutoResolution) {
        this.enableAutoResolution = enableAutoResolution;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTargetVideoBitrate() {
        return targetVideoBitrate;
    }

    public void setTargetVideoBitrate(int targetVideoBitrate) {
        this.targetVideoBitrate = targetVideoBitrate;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getVideoEncodeGop() {
        return videoEncodeGop;
    }

    public void setVideoEncodeGop(int videoEncodeGop) {
        this.videoEncodeGop = videoEncodeGop;
    }

    public AlivcAudioSampleRateEnum getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(AlivcAudioSampleRateEnum audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }
}
