/*
 * Key frame intervals from 1 to 5 seconds, each holding its number so fromValue can map a raw
 * interval back. For example, fromValue(2) gives GOP_TWO, which matches AlivcLivePushConfig's
 * default videoEncodeGop, while 0 or 6 yields null.
 */
package com.alivc.live.pusher;

public enum AlivcVideoEncodeGopEnum {
    GOP_ONE(1),
    GOP_TWO(2),
    GOP_THREE(3),
    GOP_FOUR(4),
    GOP_FIVE(5);

    private final int value;

    AlivcVideoEncodeGopEnum(int value) {
        this.value = value;
    }

    /**
     * The constant with this key frame interval in seconds, or null when there is none.
     */
    public static AlivcVideoEncodeGopEnum fromValue(int value) {
        for (AlivcVideoEncodeGopEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
