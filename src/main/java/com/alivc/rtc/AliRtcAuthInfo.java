/*
 * Five join fields with plain getters and setters and no checks; the strings start null and the
 * timestamp starts at 0. They line up with what UrlParamUtils checks: checkParams wants all four
 * strings non-empty and the timestamp above 0, so an untouched instance fails it.
 */
package com.alivc.rtc;

/**
 * The credentials the engine joins a channel with.
 */
public class AliRtcAuthInfo {
    private String channelId;
    private String userId;
    private String appId;
    private String token;
    private long timestamp;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
