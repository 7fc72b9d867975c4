/*
 * Container formats a recording can be written in: AAC, WAV and MP4.
 */
package com.alivc.live.annotations;

public enum AlivcLiveRecordMediaFormat {
    AAC,
    WAV,
    MP4
}
