/*
 * Preview rotations in quarter turns: 0, 90, 180 and 270 degrees.
 */
package com.alivc.live.pusher;

public enum AlivcPreviewRotationEnum {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
