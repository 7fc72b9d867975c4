/*
 * Audio channel counts, mono and stereo, each carrying its count so fromValue can turn a raw
 * number back into a constant; any count other than 1 or 2 yields null.
 */
package com.alivc.live.pusher;

public enum AlivcAudioChannelEnum {
    AUDIO_CHANNEL_ONE(1),
    AUDIO_CHANNEL_TWO(2);

    private final int value;

    AlivcAudioChannelEnum(int value) {
        this.value = value;
    }

    /**
     * The constant with this channel count, or null when there is none.
     */
    public static AlivcAudioChannelEnum fromValue(int value) {
        for (AlivcAudioChannelEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
