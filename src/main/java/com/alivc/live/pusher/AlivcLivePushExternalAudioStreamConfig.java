/*
 * Format and volume settings for an external audio stream that is fed in.
 */
package com.alivc.live.pusher;

public class AlivcLivePushExternalAudioStreamConfig {
    public int channels;
    public int sampleRate;
    public int playoutVolume;
    public int publishVolume;
    public int publishStream;
}
