/*
 * Allowed frame rates from 8 to 30 fps, each holding its number so fromValue can map a raw rate
 * back; a rate between the steps, such as 24, yields null.
 */
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_8(8),
    FPS_10(10),
    FPS_12(12),
    FPS_15(15),
    FPS_20(20),
    FPS_25(25),
    FPS_30(30);

    private final int value;

    AlivcFpsEnum(int value) {
        this.value = value;
    }

    /**
     * The constant with this frame rate, or null when there is none.
     */
    public static AlivcFpsEnum fromValue(int value) {
        for (AlivcFpsEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
