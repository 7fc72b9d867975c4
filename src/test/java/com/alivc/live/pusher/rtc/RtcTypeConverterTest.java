package com.alivc.live.pusher.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alivc.rtc.AliRtcAuthInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtcTypeConverterTest {

    private static final String PUSH_URL = "artc://live.example.com/push/room1?sdkAppId=app_1"
            + "&channelId=room1&userId=user-7&timestamp=1700000000&token=abc%2Bdef";

    @Test
    public void buildAuthInfoReadsTheFiveValuesOfThePushUrl() {
        AliRtcAuthInfo info = RtcTypeConverter.buildAuthInfo(PUSH_URL);
        assertEquals("room1", info.getChannelId());
        assertEquals("user-7", info.getUserId());
        assertEquals("app_1", info.getAppId());
        assertEquals("abc+def", info.getToken());
        assertEquals(1700000000L, info.getTimestamp());

        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("&token=abc%2Bdef", "")));
    }
}
