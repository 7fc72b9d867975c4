/*
 * Log levels, from All to None, ordered from most to least verbose.
 */
package com.alivc.live.pusher;

public enum AlivcLivePushLogLevel {
    AlivcLivePushLogLevelAll,
    AlivcLivePushLogLevelVerbose,
    AlivcLivePushLogLevelDebug,
    AlivcLivePushLogLevelInfo,
    AlivcLivePushLogLevelWarn,
    AlivcLivePushLogLevelError,
    AlivcLivePushLogLevelNone
}
