/*
 * Declares three rotation constants, covering 90, 180 and 270 with none for zero.
 */
package com.alivc.live.player.annotations;

public enum AlivcLivePlayRotationMode {
    AlivcLivePlayRotationMode_90,
    AlivcLivePlayRotationMode_180,
    AlivcLivePlayRotationMode_270
}
