/*
 * Local audio mute modes: default, mute all, or mute only the mic.
 */
package com.alivc.live.annotations;

public enum AlivcLiveMuteLocalAudioMode {
    DEFAULT,
    MUTE_ALL,
    MUTE_ONLY_MIC,
    MUTE_LOCAL_AUDIO_MAX
}
