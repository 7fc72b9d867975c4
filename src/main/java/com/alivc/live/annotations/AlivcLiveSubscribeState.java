/*
 * Subscribe states, from IDLE through SUBSCRIBING to SUBSCRIBED.
 */
package com.alivc.live.annotations;

public enum AlivcLiveSubscribeState {
    IDLE,
    NO_SUBSCRIBE,
    SUBSCRIBING,
    SUBSCRIBED
}
