/*
 * Declares the package-private callback contract for push-side events: preview and push lifecycle,
 * statistics, mix transcoding, errors, connection and network quality, publish-state transitions,
 * background music, remote users and token expiry. It holds no state and fixes no call order; each
 * method returns void, so information flows only through arguments. Some signatures carry
 * AliRtcEngine types directly while others use the live layer's annotation types, so implementers
 * depend on both.
 */
package com.alivc.live.pusher.rtc;

import com.alivc.live.annotations.AlivcLiveConnectionStatus;
import com.alivc.live.annotations.AlivcLiveConnectionStatusChangeReason;
import com.alivc.live.annotations.AlivcLiveNetworkQuality;
import com.alivc.live.annotations.AlivcLiveRecordMediaEvent;
import com.alivc.live.player.annotations.AlivcLivePlayVideoStreamType;
import com.alivc.live.pusher.AlivcLivePublishState;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.rtc.AliRtcEngine;

interface PushEventListener {


    void onPreviewStarted();

    void onFirstFramePreviewed();

    void onPushStarted();

    void onPushPaused();

    void onPushResumed();

    void onPushStopped();


    /**
     * Delivers the channel-wide, local audio and local video statistics objects together in one
     * call rather than three separate ones.
     */
    void onPushStatistics(AliRtcEngine.AliRtcStats stats, AliRtcEngine.AliRtcLocalAudioStats localAudioStats, AliRtcEngine.AliRtcLocalVideoStats localVideoStats);


    void onLiveMixTranscodingStateChanged(String taskId, int code, int stringResId);

    void onUpdateLiveMixTranscodingConfig(boolean l, String s);

    void onBye(int status);

    void onError(int errorCode, String errorMessage);

    void onSystemError(AlivcLivePushError error);

    void onNetworkPoor();

    /**
     * Takes the engine's own change-reason type, unlike onConnectionStatusChange below, which uses
     * the live-layer status and reason types.
     */
    void onRtcConnectionStatusFailed(AliRtcEngine.AliRtcConnectionStatusChangeReason aliRtcConnectionStatusChangeReason);

    void onConnectFail(int errorCode, String errorMessage);

    void onConnectRecovery();

    void onReconnectStart();

    void onReconnectSuccess();

    void onConnectionStatusChange(AlivcLiveConnectionStatus status, AlivcLiveConnectionStatusChangeReason reason);

    /**
     * Both the previous and the new quality are passed, so an implementer can react to the
     * direction of change without tracking the last value itself.
     */
    void onNetworkQualityChange(AlivcLiveNetworkQuality qualityBefore, AlivcLiveNetworkQuality qualityAfter);


    void onLowPerformance();

    void onFirstAudioPacketSent(int costTimeMills);

    void onFirstVideoPacketSent(int costTimeMills);

    void onMicrophoneVolumeUpdate(int volume);

    void onLocalRecordEvent(AlivcLiveRecordMediaEvent mediaEvent, String path);


    void onAudioPublishStateChanged(AlivcLivePublishState oldState, AlivcLivePublishState newState);

    void onVideoPublishStateChanged(AlivcLivePublishState oldState, AlivcLivePublishState newState);

    void onScreenSharePublishStateChanged(AlivcLivePublishState oldState, AlivcLivePublishState newState);

    void onDualAudioFramePushState(boolean isSuccess);

    /**
     * background audio music started
     */
    void onBGMStarted();

    void onBGMStopped();

    void onBGMPaused();

    void onBGMResumed();

    void onBGMProgress(long progress, long duration);

    void onBGMCompleted();

    void onBGMOpenFailed();


    void onRemoteUserEnterRoom(String userId, boolean remoteNotify);

    void onRemoteUserAudioStreamState(String userId, boolean currentAudioMuteStatus);

    void onRemoteUserVideoStreamState(String userId, AlivcLivePlayVideoStreamType type, boolean currentCameraMuteStatus);

    void onAuthInfoWillExpire();


    void onAuthInfoExpired();

    void onLastMileDetectResultWithQuality(AliRtcEngine.AliRtcNetworkQuality rtcNetworkQuality);
    
    /**
     * Unlike the single-quality variant above, this carries an integer score alongside the
     * engine's probe result object.
     */
    void onLastMileDetectResultWithBandWidth(int maxUpScore, AliRtcEngine.AlirtcNetworkQualityProbeResult probeResult);
}
