/*
 * Why a remote user went offline: quit, dropped, or became audience.
 */
package com.alivc.live.annotations;

public enum AlivcLiveUserOfflineReason {
    USER_OFFLINE_QUIT,
    USER_OFFLINE_DROPPED,
    USER_OFFLINE_BECOME_AUDIENCE
}
