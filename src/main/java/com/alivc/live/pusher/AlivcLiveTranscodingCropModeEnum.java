/*
 * Transcoding crop modes; fill is the only one declared, at ordinal 0.
 */
package com.alivc.live.pusher;

public enum AlivcLiveTranscodingCropModeEnum {
    AlivcLiveTranscodingCropModeFill
}
