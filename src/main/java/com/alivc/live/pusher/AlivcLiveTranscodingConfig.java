/*
 * Public fields left at their Java defaults start unset, since ints are 0 and enums are null, so a
 * fresh instance sets nothing.
 */
package com.alivc.live.pusher;

/**
 * The output of a mixed (transcoded) stream. Ints of 0 or less and null enums are unset.
 */
public class AlivcLiveTranscodingConfig {
    public int videoWidth;
    public int videoHeight;
    public int videoBitrate;
    public AlivcFpsEnum videoFPS;
    public AlivcVideoEncodeGopEnum videoGOP;
    public AlivcAudioSampleRateEnum audioSampleRate;
    public AlivcAudioChannelEnum audioChannel;
    public int audioBitrate;
}
