/*
 * Declares two video stream type constants, whose ordinals follow this declaration order.
 */
package com.alivc.live.player.annotations;

public enum AlivcLivePlayVideoStreamType {
    STREAM_CAMERA,
    STREAM_SCREEN
}
