/*
 * Playback options for an audio effect: publish flag, looping, start offset and volumes.
 */
package com.alivc.live.pusher;

public class AlivcLiveAudioEffectConfig {
    public boolean needPublish;
    public int loopCycles;
    public int startPosMs;
    public int publishVolume;
    public int playoutVolume;
}
