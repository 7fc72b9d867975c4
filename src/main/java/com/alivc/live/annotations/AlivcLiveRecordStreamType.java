/*
 * Whether a recording keeps audio and video or audio only.
 */
package com.alivc.live.annotations;

public enum AlivcLiveRecordStreamType {
    AUDIO_VIDEO,
    PURE_AUDIO
}
