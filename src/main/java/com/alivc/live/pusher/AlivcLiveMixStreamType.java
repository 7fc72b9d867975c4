/*
 * Mix stream kinds: audio only or video only.
 */
package com.alivc.live.pusher;

public enum AlivcLiveMixStreamType {
    PURE_AUDIO,
    PURE_VIDEO
}
