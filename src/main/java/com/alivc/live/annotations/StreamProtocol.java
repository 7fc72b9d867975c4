/*
 * Stream protocols, each paired with its URL scheme prefix; RTMP is the only one defined.
 */
package com.alivc.live.annotations;

public enum StreamProtocol {
    AlivcLiveStreamRtmp("rtmp://");

    private final String prefix;

    StreamProtocol(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The scheme a URL of this protocol starts with, e.g. "rtmp://".
     */
    public String getPrefix() {
        return prefix;
    }
}
