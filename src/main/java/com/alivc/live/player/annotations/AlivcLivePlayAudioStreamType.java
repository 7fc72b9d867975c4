/*
 * Declares four audio stream type constants, whose ordinals follow this declaration order.
 */
package com.alivc.live.player.annotations;

public enum AlivcLivePlayAudioStreamType {
    STREAM_NONE,
    STREAM_MIC,
    STREAM_DUAL,
    STREAM_BOTH
}
