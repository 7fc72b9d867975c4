/*
 * Where mirroring applies: nowhere, both preview and push, or only one of them.
 */
package com.alivc.live.annotations;

public enum AlivcLiveVideoMirrorMode {
    NO_MIRROR,
    BOTH_MIRROR,
    ONLY_PREVIEW_MIRROR,
    ONLY_PUSH_MIRROR
}
