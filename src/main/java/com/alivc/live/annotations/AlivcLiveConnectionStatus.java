/*
 * Connection states, from INIT through connecting and reconnecting to FAILED.
 */
package com.alivc.live.annotations;

public enum AlivcLiveConnectionStatus {
    INIT,
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    FAILED
}
