/*
 * Audio quality levels for recording: LOW, MEDIUM and HIGH.
 */
package com.alivc.live.annotations;

public enum AlivcLiveRecordAudioQuality {
    LOW,
    MEDIUM,
    HIGH
}
