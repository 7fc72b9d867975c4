/*
 * One audio frame: its sample data, sample count and size, channel count and rates.
 */
package com.alivc.live.pusher;

public class AlivcLivePushAudioFrame {
    public long dataPtr;
    public byte[] data;
    public int numSamples;
    public int bytesPerSample;
    public int numChannels;
    public int sampleRate;
    public int samplesPerSec;
}
