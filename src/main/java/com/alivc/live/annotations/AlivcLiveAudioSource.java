/*
 * Audio stream sources, from raw capture through publish and playback to remote users.
 */
package com.alivc.live.annotations;

public enum AlivcLiveAudioSource {
    CAPTURED,
    PROCESS_CAPTURED,
    PUB,
    PLAYBACK,
    MIXED_ALL,
    REMOTE_USER
}
