/*
 * Two push stream kinds, each pairing a constant with a fixed integer code: 0 and 1.
 */
package com.alivc.live.pusher.rtc;

/**
 * 推流类型
 */
public enum PushStreamType {

    /**
     * 合流用户
     */
    CO_STREAMING_USER(0),
    
    /**
     * 合流 Rts URL
     */
    RTS_URL(1);

    private final int code;

    PushStreamType(int code) {
        this.code = code;
    }
}
