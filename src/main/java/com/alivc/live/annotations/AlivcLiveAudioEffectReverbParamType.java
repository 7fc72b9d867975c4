/*
 * Reverb parameters that can be tuned, from room size to wet gain.
 */
package com.alivc.live.annotations;

public enum AlivcLiveAudioEffectReverbParamType {
    ROOM_SIZE,
    PRE_DELAY,
    REVERBERATION,
    HF_DAMPING,
    TONE_LOW,
    TONE_HIGH,
    DRY_GAIN,
    WET_GAIN
}
