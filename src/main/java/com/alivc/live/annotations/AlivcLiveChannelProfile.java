/*
 * Channel profiles: communication, interactive live, and low-latency live.
 */
package com.alivc.live.annotations;

public enum AlivcLiveChannelProfile {
    COMMUNICATION,
    INTERACTIVE_LIVE,
    LOW_LATENCY_LIVE
}
