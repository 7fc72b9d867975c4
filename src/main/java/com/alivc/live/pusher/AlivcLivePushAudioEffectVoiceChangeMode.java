/*
 * Voice changer presets such as old man, robot and echo, with no off constant.
 */
package com.alivc.live.pusher;

public enum AlivcLivePushAudioEffectVoiceChangeMode {
    SOUND_EFFECT_OLD_MAN,
    SOUND_EFFECT_BABY_BOY,
    SOUND_EFFECT_BABY_GIRL,
    SOUND_EFFECT_ROBOT,
    SOUND_EFFECT_DEMON,
    SOUND_EFFECT_KTV,
    SOUND_EFFECT_ECHO
}
