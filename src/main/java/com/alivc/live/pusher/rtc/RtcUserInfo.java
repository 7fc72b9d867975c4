/*
 * Mutable per-user record holding ids, a subscription flag, the current audio and video tracks and
 * three status flags, all public fields with null or false defaults.
 */
package com.alivc.live.pusher.rtc;

import com.alivc.rtc.AliRtcEngine;

class RtcUserInfo {
    public String userId = null;
    public String channelId = null;
    public boolean hasSubscribe = false;
    public AliRtcEngine.AliRtcAudioTrack currentAudioTrack = null;
    public AliRtcEngine.AliRtcVideoTrack currentVideoTrack = null;
    public boolean currentAudioMuteStatus = false;
    public boolean currentVideoMuteStatus = false;
    public boolean currentVideoEnableStatus = false;

    @Override
    public String toString() {
        // Joins all eight fields into one string; string fields are wrapped in quotes, so a null
        // userId prints as 'null' with the quotes.
        return "AlivcRTCUserInfo{" +
                "userId='" + userId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", hasSubscribe=" + hasSubscribe +
                ", currentAudioTrack=" + currentAudioTrack +
                ", currentVideoTrack=" + currentVideoTrack +
                ", currentAudioMuteStatus=" + currentAudioMuteStatus +
                ", currentVideoMuteStatus=" + currentVideoMuteStatus +
                ", currentVideoEnableStatus=" + currentVideoEnableStatus +
                '}';
    }
}
