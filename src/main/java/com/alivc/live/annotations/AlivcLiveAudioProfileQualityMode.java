/*
 * Audio quality profiles, ordered from low to stereo super high.
 */
package com.alivc.live.annotations;

public enum AlivcLiveAudioProfileQualityMode {
    LOW,
    BASIC,
    HIGH,
    STEREO_HIGH,
    SUPER_HIGH,
    STEREO_SUPER_HIGH
}
