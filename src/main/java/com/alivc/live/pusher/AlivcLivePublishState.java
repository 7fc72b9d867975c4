/*
 * Publish states, from IDLE through PUBLISHING to PUBLISHED.
 */
package com.alivc.live.pusher;

public enum AlivcLivePublishState {
    IDLE,
    NO_PUBLISH,
    PUBLISHING,
    PUBLISHED
}
