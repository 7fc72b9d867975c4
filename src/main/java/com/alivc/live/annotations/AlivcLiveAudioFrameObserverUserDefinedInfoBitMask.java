/*
 * Two user-defined info options for the audio frame observer: external capture and external
 * render.
 */
package com.alivc.live.annotations;

public enum AlivcLiveAudioFrameObserverUserDefinedInfoBitMask {
    MIX_EXTERNAL_CAPTURE,
    MIX_EXTERNAL_RENDER
}
