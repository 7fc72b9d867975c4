/*
 * Checks that SDKInfo returns exactly the values generated into BuildConfig, that
 * TranscodingUserPane and RtcUserInfo print a fixed toString layout, and that the engine's
 * callback classes can be subclassed with one method overridden, or none.
 */
package com.alivc.live.pusher.rtc;

import static org.junit.Assert.assertEquals;

import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.TranscodingUserPane;
import com.aliyun.allinone.BuildConfig;
import com.aliyun.allinone.SDKInfo;

import org.junit.Test;

public class SdkInfoAndTypesTest {

    // SDK version info

    @Test
    public void sdkInfoMatchesBuildConfig() {
        // Comparing with the generated constants rather than literals keeps the test valid when
        // the build's version, ids or component list change.
        assertEquals(BuildConfig.LIBRARY_PACKAGE_NAME, SDKInfo.getPackageName());
        assertEquals(BuildConfig.VERSION_NAME, SDKInfo.getVersionName());
        assertEquals(BuildConfig.VERSION_CODE, SDKInfo.getVersionCode());
        assertEquals(BuildConfig.COMPONENT_LIST, SDKInfo.getComponentList());
        assertEquals(BuildConfig.COMPONENT_ID, SDKInfo.getComponentId());
        assertEquals(BuildConfig.COMMIT_ID, SDKInfo.getCommitID());
        assertEquals(BuildConfig.BUILD_ID, SDKInfo.getBuildId());
    }

    // Data and callback types

    @Test
    public void dataTypesDescribeThemselves() {
        TranscodingUserPane pane = new TranscodingUserPane();
        pane.setPaneId(2);
        pane.setUserId("u1");
        pane.setSourceType("camera");
        // The image and text collections were never filled, so nothing follows their equals signs.
        assertEquals("TranscodingUserPane{mPaneId=2, mUserId='u1', mSourceType='camera', mImages=, mTexts=}", pane.toString());

        RtcUserInfo user = new RtcUserInfo();
        user.userId = "u1";
        user.hasSubscribe = true;
        user.currentVideoTrack = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen;
        // Unset fields print their defaults: the channel id as 'null' inside quotes, the audio
        // track as null and every mute or enable flag as false.
        assertEquals("AlivcRTCUserInfo{userId='u1', channelId='null', hasSubscribe=true, currentAudioTrack=null, "
                + "currentVideoTrack=AliRtcVideoTrackScreen, currentAudioMuteStatus=false, currentVideoMuteStatus=false, "
                + "currentVideoEnableStatus=false}", user.toString());
    }

    @Test
    public void appsSubclassTheCallbacksAndOverrideOnlyWhatTheyNeed() {
        // A one-element array lets the anonymous listener report back, since it can only capture
        // effectively final locals.
        final int[] joined = new int[1];
        AliRtcEngineEventListener listener = new AliRtcEngineEventListener() {
            @Override
            public void onJoinChannelResult(int result, String channel, String userId, int elapsed) {
                joined[0] = elapsed;
            }
        };
        listener.onJoinChannelResult(0, "room1", "u1", 120);
        // This callback is not overridden, yet it can still be called, so an app only writes the
        // callbacks it needs.
        listener.onLeaveChannelResult(0, new AliRtcEngine.AliRtcStats());
        // An empty anonymous subclass compiles only because the notify class declares no abstract
        // methods.
        new AliRtcEngineNotify() {
        }.onRemoteUserOnLineNotify("u2", 30);
        assertEquals(120, joined[0]);
    }
}
