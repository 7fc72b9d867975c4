/*
 * Mix sources: the camera or the shared screen.
 */
package com.alivc.live.pusher;

public enum AlivcLiveMixSourceType {
    SOURCE_CAMERA,
    SOURCE_SCREEN
}
