/*
 * Whether an audio frame observer reads frames, writes them, or both.
 */
package com.alivc.live.annotations;

public enum AlivcLiveAudioFrameObserverOperationMode {
    READ_ONLY,
    WRITE_ONLY,
    READ_WRITE
}
