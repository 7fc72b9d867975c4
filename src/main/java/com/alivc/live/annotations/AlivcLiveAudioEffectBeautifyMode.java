/*
 * Voice beautify settings, with OFF first and MAX as the last constant.
 */
package com.alivc.live.annotations;

public enum AlivcLiveAudioEffectBeautifyMode {
    OFF,
    MAGNETIC,
    FRESH,
    MAX
}
