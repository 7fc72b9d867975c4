/*
 * Declares three render mode constants, whose ordinals follow this declaration order.
 */
package com.alivc.live.player.annotations;

public enum AlivcLivePlayRenderMode {
    AlivcLivePlayRenderModeStretch,
    AlivcLivePlayRenderModeFill,
    AlivcLivePlayRenderModeCrop
}
