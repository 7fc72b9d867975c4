/*
 * Network quality grades from EXCELLENT down to DISCONNECT, plus UNKNOWN last.
 */
package com.alivc.live.annotations;

public enum AlivcLiveNetworkQuality {
    EXCELLENT,
    GOOD,
    POOR,
    BAD,
    VERY_BAD,
    DISCONNECT,
    UNKNOWN
}
