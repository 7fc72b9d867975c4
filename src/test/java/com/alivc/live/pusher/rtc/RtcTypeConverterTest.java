/*
 * Tests that pin down RtcTypeConverter: reading auth info from a push URL, building the option
 * JSON strings, deriving the stream identifier, removing a canvas view on the main thread, and
 * mapping each push or play enum and data class to its RTC counterpart and back. Most enum checks
 * go through assertMaps, which looks up both constants by name, so each expected mapping reads as
 * one string. Null input is checked almost everywhere, because each converter is expected to fall
 * back to a fixed default or an empty object and not throw. Log output is inspected through
 * ShadowLog under the tag c.
 */
package com.alivc.live.pusher.rtc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alivc.live.annotations.*;
import com.alivc.live.player.annotations.*;
import com.alivc.live.pusher.*;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine.*;

import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric supplies the Android classes used here (FrameLayout, View, Looper, Log), and
 * ShadowLog captures log lines per test, which the tag c counts depend on.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcTypeConverterTest {

    /**
     * A well-formed push URL with all five query values; the token holds a percent-encoded plus
     * sign so decoding can be checked, and the tests derive broken variants from it with
     * String.replace.
     */
    private static final String PUSH_URL = "artc://live.example.com/push/room1?sdkAppId=app_1"
            + "&channelId=room1&userId=user-7&timestamp=1700000000&token=abc%2Bdef==";

    /**
     * Each pair is "input=output" by constant name; "null" stands for a null input.
     */
    private static <A extends Enum<A>, B extends Enum<B>> void assertMaps(
            Function<A, B> convert, Class<A> from, Class<B> to, String... pairs) {
        for (String pair : pairs) {
            // Splitting on '=' gives input and expected names, e.g. "LOW=AliRtcAudioQualityLow"
            // yields p[0] "LOW" and p[1] "AliRtcAudioQualityLow".
            String[] p = pair.split("=");
            // Enum.valueOf throws on a misspelt name, so a typo in a pair fails the test and is
            // not silently skipped.
            A in = p[0].equals("null") ? null : Enum.valueOf(from, p[0]);
            // The pair text is the assertion message, so a failure names the exact mapping that
            // broke.
            assertEquals(pair, Enum.valueOf(to, p[1]), convert.apply(in));
        }
    }

    // Auth info

    @Test
    public void buildAuthInfoReadsTheFiveValuesOfThePushUrl() {
        // All five values come from the query string: sdkAppId becomes the app id and the others
        // keep their names.
        AliRtcAuthInfo info = RtcTypeConverter.buildAuthInfo(PUSH_URL);
        assertEquals("room1", info.getChannelId());
        assertEquals("user-7", info.getUserId());
        assertEquals("app_1", info.getAppId());
        // The token is URL-decoded: %2B becomes '+', while the trailing '=' characters stay as
        // they are.
        assertEquals("abc+def==", info.getToken());
        assertEquals(1700000000L, info.getTimestamp());

        // Removing the token parameter makes the whole result null, not an info with an empty
        // token.
        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("&token=abc%2Bdef==", "")));
    }

    @Test
    public void buildAuthInfoRefusesEmptyMissingAndMalformedValues() {
        // Every call in this test must give null; empty and null strings are refused as well as
        // bad values.
        assertNull(RtcTypeConverter.buildAuthInfo(""));
        assertNull(RtcTypeConverter.buildAuthInfo(null));
        // A URL with no query string carries none of the five values.
        assertNull(RtcTypeConverter.buildAuthInfo("artc://live.example.com/push/room1"));
        // A parameter that is present but empty counts the same as a missing one.
        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("token=abc%2Bdef==", "token=")));
        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("sdkAppId=app_1", "sdkAppId=")));
        // A timestamp of zero is refused, as is text that does not parse as a number.
        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("timestamp=1700000000", "timestamp=0")));
        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("timestamp=1700000000", "timestamp=abc")));
        // An id holding an encoded space, or a channel id holding a dot, is refused.
        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("userId=user-7", "userId=user%207")));
        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("channelId=room1", "channelId=room.1")));
        // A char array starts as all '\0', so replace turns it into 65 'a' characters, a user id
        // refused as too long.
        String longId = new String(new char[65]).replace('\0', 'a');
        assertNull(RtcTypeConverter.buildAuthInfo(PUSH_URL.replace("userId=user-7", "userId=" + longId)));
        // Each of the ten refused calls in this test is expected to log under tag c; the check
        // uses at least ten since a call may log more than one line.
        assertTrue(ShadowLog.getLogsForTag("c").size() >= 10);
    }

    // Option strings

    @Test
    public void optionStringsCarryTheConfigAndTheFlags() throws Exception {
        // A default push config gives quality-first 1 and bypass 0; this JSON is compared as exact
        // text, so key order and spacing matter.
        assertEquals("{\"qos\":{\"qosVideoQualityFirst\":1,\"qosBypassBitrateControl\":0}}",
                RtcTypeConverter.buildQosJson(new AlivcLivePushConfig()));
        // Parsed back with JSONObject so the check does not depend on key order.
        JSONObject extra = new JSONObject(RtcTypeConverter.buildExtraOptionsJson(new ExtraOptions()));
        assertEquals("FALSE", extra.getString("user_specified_texture_decode"));
        assertEquals("{\"video\":{\"user_specified_enable_downgrade\":true}}", RtcTypeConverter.buildDowngradeJson(true));
    }

    @Test
    public void qosBypassesBitrateControlWithoutConfigOrWhenOffAndPrefersQualityWithAutoResolution() {
        // A null config counts as bitrate control off: bypass becomes 1.
        assertEquals("{\"qos\":{\"qosVideoQualityFirst\":1,\"qosBypassBitrateControl\":1}}",
                RtcTypeConverter.buildQosJson(null));
        AlivcLivePushConfig config = new AlivcLivePushConfig();
        // Turning bitrate control off explicitly gives the same string as a null config.
        config.setEnableBitrateControl(false);
        assertEquals("{\"qos\":{\"qosVideoQualityFirst\":1,\"qosBypassBitrateControl\":1}}",
                RtcTypeConverter.buildQosJson(config));
        config.setEnableBitrateControl(true);
        // Compared with the default config, which gave 1, turning auto resolution on moves
        // quality-first to 2 while bypass stays 0.
        config.setEnableAutoResolution(true);
        assertEquals("{\"qos\":{\"qosVideoQualityFirst\":2,\"qosBypassBitrateControl\":0}}",
                RtcTypeConverter.buildQosJson(config));
    }

    @Test
    public void extraOptionsHaveTheFixedKeysEachFlagsKeyAndLetExtraParamsOverride() throws Exception {
        // A null options object gives an empty string, not an empty JSON object.
        assertEquals("", RtcTypeConverter.buildExtraOptionsJson(null));

        // With every flag off there are exactly seven keys: the six checked here plus texture
        // decode, which the first option test saw as FALSE.
        JSONObject off = new JSONObject(RtcTypeConverter.buildExtraOptionsJson(new ExtraOptions()));
        assertEquals("TRUE", off.getString("user_specified_texture_encode"));
        // With hardware decoding off the codec type pairs a hardware encoder with a software
        // decoder.
        assertEquals("CODEC_TYPE_HARDWARE_ENCODER_SOFTWARE_DECODER", off.getString("user_specified_codec_type"));
        assertEquals("TRUE", off.getString("user_specified_camera_texture_capture"));
        assertEquals("TRUE", off.getString("user_specified_camera_source_flip"));
        assertEquals(1, off.getInt("user_specified_dynamic_encoder"));
        // Start MPU is present and TRUE unless skipStartMpu is set, which removes the key.
        assertEquals("TRUE", off.getString("user_specified_start_mpu"));
        assertEquals(7, off.length());

        ExtraOptions options = new ExtraOptions();
        // Every flag is turned on, and each change is checked against its own key below.
        options.preRelease = true;
        options.hardwareDecode = true;
        options.skipStartMpu = true;
        options.externalAudioRecord = true;
        options.h265Encode = true;
        options.aacAudioCodec = true;
        options.capture1080p = true;
        // extraParams go in after the built-in keys, so an existing key is replaced (the dynamic
        // encoder's 1 becomes 0) and unknown keys pass through.
        options.extraParams.put("user_specified_dynamic_encoder", 0);
        options.extraParams.put("custom", "x");
        JSONObject on = new JSONObject(RtcTypeConverter.buildExtraOptionsJson(options));
        // None of the seven keys in the all-off case is the environment key, so preRelease adds it
        // and does not just change a value.
        assertEquals("PRE_RELEASE", on.getString("user_specified_environment"));
        assertEquals("TRUE", on.getString("user_specified_texture_decode"));
        // Hardware decoding flips texture decode to TRUE and the codec type to hardware on both
        // sides.
        assertEquals("CODEC_TYPE_HARDWARE_ENCODER_HARDWARE_DECODER", on.getString("user_specified_codec_type"));
        // skipStartMpu drops the key rather than writing FALSE.
        assertFalse(on.has("user_specified_start_mpu"));
        // External audio record, H265, AAC and 1080p capture each add a key that is absent when
        // their flag is off.
        assertEquals("TRUE", on.getString("user_specified_use_external_audio_record"));
        assertEquals("CODEC_TYPE_VIDEO_ENCODER_H265", on.getString("user_specified_video_encoder_codec_type"));
        assertEquals("AAC", on.getString("user_specified_audio_codec_type"));
        assertEquals("CAMERA_CAPTURE_PROFILE_1080P", on.getString("user_specified_camera_capture_profile"));
        assertEquals(0, on.getInt("user_specified_dynamic_encoder"));
        assertEquals("x", on.getString("custom"));
    }

    @Test
    public void downgradeJsonIsKeyedByTheDowngradeOptionKey() throws Exception {
        // The flag is a JSON boolean here, unlike the TRUE and FALSE strings of the extra options.
        assertEquals("{\"video\":{\"user_specified_enable_downgrade\":false}}", RtcTypeConverter.buildDowngradeJson(false));
        JSONObject video = new JSONObject(RtcTypeConverter.buildDowngradeJson(true)).getJSONObject("video");
        // The key inside "video" is the one getDowngradeOptionKey returns, so callers can read it
        // back without spelling it out.
        assertTrue(video.getBoolean(RtcTypeConverter.getDowngradeOptionKey()));
    }

    // Stream identifier

    @Test
    public void streamIdentifierIsTheDigestOfTheRtmpUrl() {
        // MD5 of "rtmp://live.aliyun.com/live/app1_d.com_s1_camera"
        assertEquals("AL-7246370ab17becdbdafd8b12913509f0",
                RtcTypeConverter.buildStreamIdentifier("app1", "d.com", "s1", false));
    }

    /**
     * The four arguments are joined with underscores, the last part being audio when the flag is
     * true and camera otherwise; the identifier is "AL-" and a 32-digit lowercase hex digest, and
     * a space in the app name is form-encoded as '+' before hashing.
     */
    @Test
    public void streamIdentifierTellsAudioFromCameraAndEncodesSpaces() {
        // MD5 of "rtmp://live.aliyun.com/live/app1_d.com_s1_audio"
        assertEquals("AL-4fb872c681bd03e29a011f6b2b0b981e",
                RtcTypeConverter.buildStreamIdentifier("app1", "d.com", "s1", true));
        // MD5 of "rtmp://live.aliyun.com/live/my+app_d.com_s1_camera"
        assertEquals("AL-82ca9f166152ce57ce871d81bd313740",
                RtcTypeConverter.buildStreamIdentifier("my app", "d.com", "s1", false));
    }

    // View removal

    @Test
    public void removeViewFromLayoutRemovesTheChildOnTheMainThread() throws Exception {
        // A fresh layout whose only child is the canvas view.
        FrameLayout layout = new FrameLayout(RuntimeEnvironment.getApplication());
        final AliRtcVideoCanvas canvas = new AliRtcVideoCanvas();
        canvas.view = new View(RuntimeEnvironment.getApplication());
        layout.addView(canvas.view);
        // The call is made from a background thread, so the removal has to be posted to the main
        // looper.
        Thread caller = new Thread(() -> RtcTypeConverter.removeViewFromLayout(layout, canvas));
        caller.start();
        caller.join();
        // Right after the call returns the view is still attached, showing the removal was posted
        // and not done on the calling thread.
        assertEquals(1, layout.getChildCount());
        // Robolectric's main looper runs posted tasks only when idled; this runs the posted
        // removal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void removeViewFromLayoutLeavesOtherViewsAndNullCanvasesAlone() {
        FrameLayout layout = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        layout.addView(child);
        // A canvas whose view is not a child of the layout must leave the layout's own child
        // alone.
        AliRtcVideoCanvas stranger = new AliRtcVideoCanvas();
        stranger.view = new View(RuntimeEnvironment.getApplication());
        RtcTypeConverter.removeViewFromLayout(layout, stranger);
        // A null canvas and a canvas with no view are ignored without throwing.
        RtcTypeConverter.removeViewFromLayout(layout, null);
        RtcTypeConverter.removeViewFromLayout(layout, new AliRtcVideoCanvas());
        // The main looper is idled so any posted removal would already have run before the child
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(child, layout.getChildAt(0));
        assertEquals(1, layout.getChildCount());
    }

    // Conversions

    @Test
    public void logAndRenderModes() {
        // All, Verbose, Debug and Info all collapse to RTC Info, as does null; Warn, Error and
        // None map one to one.
        assertMaps(RtcTypeConverter::toRtcLogLevel, AlivcLivePushLogLevel.class, AliRtcLogLevel.class,
                "AlivcLivePushLogLevelAll=AliRtcLogLevelInfo", "AlivcLivePushLogLevelVerbose=AliRtcLogLevelInfo",
                "AlivcLivePushLogLevelDebug=AliRtcLogLevelInfo", "AlivcLivePushLogLevelInfo=AliRtcLogLevelInfo",
                "AlivcLivePushLogLevelWarn=AliRtcLogLevelWarn", "AlivcLivePushLogLevelError=AliRtcLogLevelError",
                "AlivcLivePushLogLevelNone=AliRtcLogLevelNone", "null=AliRtcLogLevelInfo");
        // Names do not line up: scale-fill gives Stretch, aspect-fit gives Fill and aspect-fill
        // gives Clip; null gives Auto.
        assertMaps(RtcTypeConverter::toRtcRenderMode, AlivcPreviewDisplayMode.class, AliRtcRenderMode.class,
                "ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL=AliRtcRenderModeStretch",
                "ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT=AliRtcRenderModeFill",
                "ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL=AliRtcRenderModeClip", "null=AliRtcRenderModeAuto");
        // Play modes follow the same pattern, Crop becoming Clip, and null again gives Auto.
        assertMaps(RtcTypeConverter::toRtcPlayRenderMode, AlivcLivePlayRenderMode.class, AliRtcRenderMode.class,
                "AlivcLivePlayRenderModeStretch=AliRtcRenderModeStretch", "AlivcLivePlayRenderModeFill=AliRtcRenderModeFill",
                "AlivcLivePlayRenderModeCrop=AliRtcRenderModeClip", "null=AliRtcRenderModeAuto");
        // The two booleans give four cases: true,true and false,false both give AllDisable,
        // true,false gives OnlyFront and false,true gives AllEnabled.
        assertEquals(AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable, RtcTypeConverter.toRtcMirrorMode(true, true));
        assertEquals(AliRtcRenderMirrorMode.AliRtcRenderMirrorModeOnlyFront, RtcTypeConverter.toRtcMirrorMode(true, false));
        assertEquals(AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled, RtcTypeConverter.toRtcMirrorMode(false, true));
        assertEquals(AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable, RtcTypeConverter.toRtcMirrorMode(false, false));
        // Push mirror modes map one to one, only-push becoming only-publish; null gives no mirror.
        assertMaps(RtcTypeConverter::toRtcPipelineMirrorMode, AlivcLiveVideoMirrorMode.class, AliRtcVideoPipelineMirrorMode.class,
                "NO_MIRROR=AliRtcVideoPipelineMirrorModeNoMirror", "BOTH_MIRROR=AliRtcVideoPipelineMirrorModeBothMirror",
                "ONLY_PREVIEW_MIRROR=AliRtcVideoPipelineMirrorModeOnlyPreviewMirror",
                "ONLY_PUSH_MIRROR=AliRtcVideoPipelineMirrorModeOnlyPublishMirror", "null=AliRtcVideoPipelineMirrorModeNoMirror");
        // Only Fill is listed; null falls back to Crop.
        assertMaps(RtcTypeConverter::toRtcCropMode, AlivcLiveTranscodingCropModeEnum.class, AliRtcLiveTranscodingCropMode.class,
                "AlivcLiveTranscodingCropModeFill=AliRtcLiveTranscodingFill", "null=AliRtcLiveTranscodingCrop");
        // Rotations map degree for degree, and null is treated as 0.
        assertMaps(RtcTypeConverter::toRtcRotationMode, AlivcPreviewRotationEnum.class, AliRtcRotationMode.class,
                "ROTATION_0=AliRtcRotationMode_0", "ROTATION_90=AliRtcRotationMode_90", "ROTATION_180=AliRtcRotationMode_180",
                "ROTATION_270=AliRtcRotationMode_270", "null=AliRtcRotationMode_0");
        // Play rotations list 90, 180 and 270; null gives 0.
        assertMaps(RtcTypeConverter::toRtcPlayRotation, AlivcLivePlayRotationMode.class, AliRtcRotationMode.class,
                "AlivcLivePlayRotationMode_90=AliRtcRotationMode_90", "AlivcLivePlayRotationMode_180=AliRtcRotationMode_180",
                "AlivcLivePlayRotationMode_270=AliRtcRotationMode_270", "null=AliRtcRotationMode_0");
    }

    @Test
    public void audioSettings() {
        // Transcoding sample rates map one to one, with 44100 for null.
        assertMaps(RtcTypeConverter::toRtcTranscodingSampleRate, AlivcAudioSampleRateEnum.class, AliRtcLiveTranscodingAudioSampleRate.class,
                "AUDIO_SAMPLE_RATE_16000=AliRtcLiveTranscoding_HZ_16000", "AUDIO_SAMPLE_RATE_32000=AliRtcLiveTranscoding_HZ_32000",
                "AUDIO_SAMPLE_RATE_44100=AliRtcLiveTranscoding_HZ_44100", "AUDIO_SAMPLE_RATE_48000=AliRtcLiveTranscoding_HZ_48000",
                "null=AliRtcLiveTranscoding_HZ_44100");
        // The plain audio sample rate defaults to 48000 on null, so the two sample rate converters
        // have different defaults.
        assertMaps(RtcTypeConverter::toRtcAudioSampleRate, AlivcAudioSampleRateEnum.class, AliRtcAudioSampleRate.class,
                "AUDIO_SAMPLE_RATE_16000=AliRtcAudioSampleRate_16000", "AUDIO_SAMPLE_RATE_32000=AliRtcAudioSampleRate_32000",
                "AUDIO_SAMPLE_RATE_44100=AliRtcAudioSampleRate_44100", "AUDIO_SAMPLE_RATE_48000=AliRtcAudioSampleRate_48000",
                "null=AliRtcAudioSampleRate_48000");
        // Null gives mono.
        assertMaps(RtcTypeConverter::toRtcAudioChannelNum, AlivcAudioChannelEnum.class, AliRtcAudioNumChannel.class,
                "AUDIO_CHANNEL_ONE=AliRtcMonoAudio", "AUDIO_CHANNEL_TWO=AliRtcStereoAudio", "null=AliRtcMonoAudio");
        // MEDIUM maps to the RTC constant spelt Midium, and null gives that same medium value.
        assertMaps(RtcTypeConverter::toRtcAudioQuality, AlivcLiveRecordAudioQuality.class, AliRtcAudioQuality.class,
                "LOW=AliRtcAudioQualityLow", "MEDIUM=AliRtcAudioQualityMidium", "HIGH=AliRtcAudioQualityHigh",
                "null=AliRtcAudioQualityMidium");
        // AUDIO_VIDEO becomes the video record type, and null records video too.
        assertMaps(RtcTypeConverter::toRtcRecordType, AlivcLiveRecordStreamType.class, AliRtcRecordType.class,
                "AUDIO_VIDEO=AliRtcRecordTypeVideo", "PURE_AUDIO=AliRtcRecordTypeAudio", "null=AliRtcRecordTypeVideo");
        // Formats map by name; null picks MP4.
        assertMaps(RtcTypeConverter::toRtcRecordFormat, AlivcLiveRecordMediaFormat.class, AliRtcRecordFormat.class,
                "AAC=AliRtcRecordFormatAAC", "WAV=AliRtcRecordFormatWAV", "MP4=AliRtcRecordFormatMP4", "null=AliRtcRecordFormatMP4");
        // Six profiles map one to one; null picks the high quality mode.
        assertMaps(RtcTypeConverter::toRtcAudioProfile, AlivcLiveAudioProfileQualityMode.class, AliRtcAudioProfile.class,
                "LOW=AliRtcEngineLowQualityMode", "BASIC=AliRtcEngineBasicQualityMode", "HIGH=AliRtcEngineHighQualityMode",
                "STEREO_HIGH=AliRtcEngineStereoHighQualityMode", "SUPER_HIGH=AliRtcEngineSuperHighQualityMode",
                "STEREO_SUPER_HIGH=AliRtcEngineStereoSuperHighQualityMode", "null=AliRtcEngineHighQualityMode");
        // Six scenes map one to one, chat room and KTV under slightly different RTC spellings;
        // null gives default.
        assertMaps(RtcTypeConverter::toRtcAudioScenario, AlivcAudioSceneModeEnum.class, AliRtcAudioScenario.class,
                "AUDIO_SCENE_DEFAULT_MODE=AliRtcSceneDefaultMode", "AUDIO_SCENE_MEDIA_MODE=AliRtcSceneMediaMode",
                "AUDIO_SCENE_MUSIC_MODE=AliRtcSceneMusicMode", "AUDIO_SCENE_EDUCATION_MODE=AliRtcSceneEducationMode",
                "AUDIO_SCENE_CHAT_ROOM_MODE=AliRtcSceneChatroomMode", "AUDIO_SCENE_KTV_ROOM_MODE=AliRtcSceneKtvMode",
                "null=AliRtcSceneDefaultMode");
        // Four track choices map one to one; null gives no audio track.
        assertMaps(RtcTypeConverter::toRtcAudioTrack, AlivcLivePlayAudioStreamType.class, AliRtcAudioTrack.class,
                "STREAM_NONE=AliRtcAudioTrackNo", "STREAM_MIC=AliRtcAudioTrackMic", "STREAM_DUAL=AliRtcAudioTrackDual",
                "STREAM_BOTH=AliRtcAudioTrackBoth", "null=AliRtcAudioTrackNo");
        // Six sources map one to one; null gives the captured source.
        assertMaps(RtcTypeConverter::toRtcAudioSource, AlivcLiveAudioSource.class, AliRtcAudioSource.class,
                "CAPTURED=AliRtcAudioSourceCaptured", "PROCESS_CAPTURED=AliRtcAudioSourceProcessCaptured",
                "PUB=AliRtcAudioSourcePub", "PLAYBACK=AliRtcAudioSourcePlayback", "MIXED_ALL=AliRtcAudioSourceMixedAll",
                "REMOTE_USER=AliRtcAudioSourceRemoteUser", "null=AliRtcAudioSourceCaptured");
        // Two mask values; null falls back to the external-capture mask.
        assertMaps(RtcTypeConverter::toRtcUserDefinedInfoMask, AlivcLiveAudioFrameObserverUserDefinedInfoBitMask.class,
                AliRtcAudioFrameObserverUserDefinedInfoBitMask.class,
                "MIX_EXTERNAL_CAPTURE=AliRtcAudioFrameObserverUserDefinedInfoBitMaskMixExCapture",
                "MIX_EXTERNAL_RENDER=AliRtcAudioFrameObserverUserDefinedInfoBitMaskMixExRender",
                "null=AliRtcAudioFrameObserverUserDefinedInfoBitMaskMixExCapture");
        // Three modes map one to one; read-only is the null default.
        assertMaps(RtcTypeConverter::toRtcObserverOperationMode, AlivcLiveAudioFrameObserverOperationMode.class,
                AliRtcAudioFrameObserverOperationMode.class,
                "READ_ONLY=AliRtcAudioDataObserverOperationModeReadOnly", "WRITE_ONLY=AliRtcAudioDataObserverOperationModeWriteOnly",
                "READ_WRITE=AliRtcAudioDataObserverOperationModeReadWrite", "null=AliRtcAudioDataObserverOperationModeReadOnly");
        // Four mute modes including the max marker; null gives default.
        assertMaps(RtcTypeConverter::toRtcMuteMode, AlivcLiveMuteLocalAudioMode.class, AliRtcMuteLocalAudioMode.class,
                "DEFAULT=AliRtcMuteAudioModeDefault", "MUTE_ALL=AliRtcMuteAllAudioMode",
                "MUTE_ONLY_MIC=AliRtcMuteOnlyMicAudioMode", "MUTE_LOCAL_AUDIO_MAX=AliRtcMuteLocalAudioMax",
                "null=AliRtcMuteAudioModeDefault");
    }

    @Test
    public void videoFormatsTracksAndSources() {
        // Round trips over every constant in both directions, so the two format enums must stay in
        // one-to-one correspondence.
        for (AlivcImageFormat format : AlivcImageFormat.values()) {
            assertEquals(format, RtcTypeConverter.toPushImageFormat(RtcTypeConverter.toRtcVideoFormat(format)));
        }
        for (AliRtcVideoFormat format : AliRtcVideoFormat.values()) {
            assertEquals(format, RtcTypeConverter.toRtcVideoFormat(RtcTypeConverter.toPushImageFormat(format)));
        }
        // Spot checks of names that differ between the enums, e.g. BGR becomes BGR24 and YUV420P
        // becomes I420.
        assertMaps(RtcTypeConverter::toRtcVideoFormat, AlivcImageFormat.class, AliRtcVideoFormat.class,
                "IMAGE_FORMAT_BGR=AliRtcVideoFormatBGR24", "IMAGE_FORMAT_YUV420P=AliRtcVideoFormatI420",
                "IMAGE_FORMAT_YUVNV21=AliRtcVideoFormatNV21", "IMAGE_FORMAT_TEXTURE_OES=AliRtcVideoFormatTextureOES");
        // Unlike most converters here, the format conversions return null for null and not a
        // default.
        assertNull(RtcTypeConverter.toRtcVideoFormat(null));
        assertNull(RtcTypeConverter.toPushImageFormat(null));
        // Null gives the Origin stream type.
        assertMaps(RtcTypeConverter::toRtcTranscodingStreamType, AlivcLiveMixStreamType.class, AliRtcLiveTranscodingStreamType.class,
                "PURE_AUDIO=AliRtcLiveTranscodingAudio", "PURE_VIDEO=AliRtcLiveTranscodingVideo", "null=AliRtcLiveTranscodingOrigin");
        // Camera and screen map one to one; null gives camera.
        assertMaps(RtcTypeConverter::toRtcTranscodingSourceType, AlivcLiveMixSourceType.class, AliRtcLiveTranscodingSourceType.class,
                "SOURCE_CAMERA=AliRtcLiveTranscodingCamera", "SOURCE_SCREEN=AliRtcLiveTranscodingShareScreen",
                "null=AliRtcLiveTranscodingCamera");
        // Three preferences map one to one; null gives AUTO.
        assertMaps(RtcTypeConverter::toRtcCaptureOutputPreference, AlivcLiveCameraCaptureOutputPreference.class,
                AliRtcCaptureOutputPreference.class,
                "AUTO=ALIRTC_CAPTURER_OUTPUT_PREFERENCE_AUTO", "PERFORMANCE=ALIRTC_CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE",
                "PREVIEW=ALIRTC_CAPTURER_OUTPUT_PREFERENCE_PREVIEW", "null=ALIRTC_CAPTURER_OUTPUT_PREFERENCE_AUTO");
        assertMaps(RtcTypeConverter::toRtcVideoTrack, AlivcLivePlayVideoStreamType.class, AliRtcVideoTrack.class,
                "STREAM_CAMERA=AliRtcVideoTrackCamera", "STREAM_SCREEN=AliRtcVideoTrackScreen", "null=AliRtcVideoTrackCamera");
        // The reverse track mapping also defaults to camera on null.
        assertMaps(RtcTypeConverter::toPlayVideoStreamType, AliRtcVideoTrack.class, AlivcLivePlayVideoStreamType.class,
                "AliRtcVideoTrackCamera=STREAM_CAMERA", "AliRtcVideoTrackScreen=STREAM_SCREEN", "null=STREAM_CAMERA");
        // Only the screen-share source type is listed; null gives camera.
        assertMaps(RtcTypeConverter::toPlayVideoStreamTypeFromSource, AliRtcVideoSourceType.class, AlivcLivePlayVideoStreamType.class,
                "AliRTCSdkVideoSourceScreenShareType=STREAM_SCREEN", "null=STREAM_CAMERA");
        // Null gives interactive live, not communication.
        assertMaps(RtcTypeConverter::toRtcChannelProfile, AlivcLiveChannelProfile.class, AliRTCSdkChannelProfile.class,
                "COMMUNICATION=AliRTCSdkCommunication", "INTERACTIVE_LIVE=AliRTCSdkInteractiveLive",
                "LOW_LATENCY_LIVE=AliRTCSdkInteractiveWithLowLatencyLive", "null=AliRTCSdkInteractiveLive");
    }

    @Test
    public void networkAndConnectionStates() {
        // Six qualities map one to one, disconnected becoming DISCONNECT; null reports UNKNOWN.
        assertMaps(RtcTypeConverter::toPushNetworkQuality, AliRtcNetworkQuality.class, AlivcLiveNetworkQuality.class,
                "AliRtcNetworkExcellent=EXCELLENT", "AliRtcNetworkGood=GOOD", "AliRtcNetworkPoor=POOR", "AliRtcNetworkBad=BAD",
                "AliRtcNetworkVeryBad=VERY_BAD", "AliRtcNetworkDisconnected=DISCONNECT", "null=UNKNOWN");
        // A null connection status is reported as CONNECTED, not INIT or FAILED.
        assertMaps(RtcTypeConverter::toPushConnectionStatus, AliRtcConnectionStatus.class, AlivcLiveConnectionStatus.class,
                "AliRtcConnectionStatusInit=INIT", "AliRtcConnectionStatusDisconnected=DISCONNECTED",
                "AliRtcConnectionStatusConnecting=CONNECTING", "AliRtcConnectionStatusConnected=CONNECTED",
                "AliRtcConnectionStatusReconnecting=RECONNECTING", "AliRtcConnectionStatusFailed=FAILED", "null=CONNECTED");
        // Thirteen reasons map by name, spellings such as SUCCCESS carried over as they are; null
        // gives the dummy reason.
        assertMaps(RtcTypeConverter::toPushConnectionStatusReason, AliRtcConnectionStatusChangeReason.class,
                AlivcLiveConnectionStatusChangeReason.class,
                "AliRtcConnectionChangedDummyReason=CHANGED_DUMMY_REASON", "AliRtcConnectionMediaPathChanged=MEDIA_PATH_CHANGED",
                "AliRtcConnectionSignalingHeartbeatTimeout=SIGNALING_HEARTBEAT_TIMEOUT",
                "AliRtcConnectionSignalingHeartbeatAlive=SIGNALING_HEARTBEAT_ALIVE",
                "AliRtcConnectionSignalingHttpDnsResolved=SIGNALING_HTTP_DNS_RESOLVED",
                "AliRtcConnectionSignalingHttpDnsFailure=SIGNALING_HTTP_DNS_FAILURE",
                "AliRtcConnectionSignalingGslbFailure=SIGNALING_GSLB_FAILURE",
                "AliRtcConnectionSignalingGslbSucccess=SIGNALING_GSLB_SUCCCESS",
                "AliRtcConnectionSignalingJoinRoomFailure=SIGNALING_JOIN_ROOM_FAILURE",
                "AliRtcConnectionSignalingJoinRoomSuccess=SIGNALING_JOIN_ROOM_SUCCESS",
                "AliRtcConnectionSignalingLeaveRoom=SIGNALING_LEAVE_ROOM", "AliRtcConnectionSignalingConnecting=SIGNALING_CONNECTING",
                "AliRtcConnectionChangedNetworkInterrupted=CHANGED_NETWORK_INTERRUPTED", "null=CHANGED_DUMMY_REASON");
        // A null subscribe state is reported as SUBSCRIBED, while a null publish state below gives
        // IDLE.
        assertMaps(RtcTypeConverter::toPushSubscribeState, AliRtcSubscribeState.class, AlivcLiveSubscribeState.class,
                "AliRtcStatsSubscribeIdle=IDLE", "AliRtcStatsNoSubscribe=NO_SUBSCRIBE", "AliRtcStatsSubscribing=SUBSCRIBING",
                "AliRtcStatsSubscribed=SUBSCRIBED", "null=SUBSCRIBED");
        assertMaps(RtcTypeConverter::toPushPublishState, AliRtcPublishState.class, AlivcLivePublishState.class,
                "AliRtcStatsPublishIdle=IDLE", "AliRtcStatsNoPublish=NO_PUBLISH", "AliRtcStatsPublishing=PUBLISHING",
                "AliRtcStatsPublished=PUBLISHED", "null=IDLE");
        // Three offline reasons map one to one; null counts as quitting.
        assertMaps(RtcTypeConverter::toPushUserOfflineReason, AliRtcUserOfflineReason.class, AlivcLiveUserOfflineReason.class,
                "AliRtcUserOfflineQuit=USER_OFFLINE_QUIT", "AliRtcUserOfflineDropped=USER_OFFLINE_DROPPED",
                "AliRtcUserOfflineBecomeAudience=USER_OFFLINE_BECOME_AUDIENCE", "null=USER_OFFLINE_QUIT");
        // Twelve manufacturers map by name; null and Unknown both give UNKNOWN.
        assertMaps(RtcTypeConverter::toPushCodecManufacturer, AliRtcVideoCodecManufacturer.class, AlivcLiveVideoCodecManufacturer.class,
                "AliRtcVideoCodecManufactureropenH264=OPEN_H264", "AliRtcVideoCodecManufacturerX264=X264",
                "AliRtcVideoCodecManufacturerX265=X265", "AliRtcVideoCodecManufacturerS265=S265",
                "AliRtcVideoCodecManufacturerFFMPEG=FFMPEG", "AliRtcVideoCodecManufacturerQsvIntel=QSV_INTEL",
                "AliRtcVideoCodecManufacturerNvidia=NVIDIA", "AliRtcVideoCodecManufacturerAMD=AMD",
                "AliRtcVideoCodecManufacturerMicrosoft=MICROSOFT", "AliRtcVideoCodecManufacturerVideoToolbox=VIDEO_TOOL_BOX",
                "AliRtcVideoCodecManufacturerMediaCodec=MEDIA_CODEC", "AliRtcVideoCodecManufacturerUnknown=UNKNOWN",
                "null=UNKNOWN");
    }

    @Test
    public void deviceErrorsAreTheSharedErrorCarryingTheMessage() {
        // Each device exception maps to its own error constant; null maps to the common failure
        // value.
        String[] pairs = {
                "AliEngineLocalDeviceExceptionTypeMicOpenFail=ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_OPEN_FAIL",
                "AliEngineLocalDeviceExceptionTypeMicInterrupt=ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_INTERRUPT",
                "AliEngineLocalDeviceExceptionTypeMicAuthFail=ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_AUTH_FAIL",
                "AliEngineLocalDeviceExceptionTypeMicNotAvailable=ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_NOT_AVAILABLE",
                "AliEngineLocalDeviceExceptionTypeSpeakerOpenFail=ALIVC_LIVE_PUSHER_DEVICE_ERROR_SPEAKER_OPEN_FAIL",
                "AliEngineLocalDeviceExceptionTypeSpeakerInterrupt=ALIVC_LIVE_PUSHER_DEVICE_ERROR_SPEAKER_INTERRUPT",
                "AliEngineLocalDeviceExceptionTypeSpeakerNotAvailable=ALIVC_LIVE_PUSHER_DEVICE_ERROR_SPEAKER_NOT_AVAILABLE",
                "AliEngineLocalDeviceExceptionTypeAudioDeviceException=ALIVC_LIVE_PUSHER_DEVICE_ERROR_AUDIO_DEVICE_EXCEPTION",
                "AliEngineLocalDeviceExceptionTypeCameraOpenFail=ALIVC_LIVE_PUSHER_DEVICE_ERROR_CAMERA_OPEN_FAIL",
                "AliEngineLocalDeviceExceptionTypeCameraInterrupt=ALIVC_LIVE_PUSHER_DEVICE_ERROR_CAMERA_INTERRUPT",
                "AliEngineLocalDeviceExceptionTypeCameraAuthFail=ALIVC_LIVE_PUSHER_DEVICE_ERROR_CAMERA_AUTH_FAIL",
                "AliEngineLocalDeviceExceptionTypeDisplayExecption=ALIVC_LIVE_PUSHER_DEVICE_ERROR_DISPLAY_EXCEPTION",
                "AliEngineLocalDeviceExceptionTypeVideoDeviceException=ALIVC_LIVE_PUSHER_DEVICE_ERROR_VIDEO_DEVICE_EXCEPTION",
                "null=ALIVC_COMMON_RETURN_FAILED"};
        // A message built from the type name is passed with every call and is written onto the
        // returned constant.
        assertMaps(type -> RtcTypeConverter.toPushDeviceError(type, "msg of " + type),
                AliRtcEngineLocalDeviceExceptionType.class, AlivcLivePushError.class, pairs);
        // The error is a shared enum constant, not a new object: the converter writes the message
        // into it, so every holder of the constant sees the latest message.
        AlivcLivePushError error = RtcTypeConverter.toPushDeviceError(
                AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeMicOpenFail, "mic busy");
        assertSame(AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_OPEN_FAIL, error);
        assertEquals("mic busy", AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_OPEN_FAIL.getMsg());
    }

    @Test
    public void audioEffects() {
        // Seven voice changer effects, DEMON becoming Daimo; null turns the changer off.
        assertMaps(RtcTypeConverter::toRtcVoiceChangerMode, AlivcLivePushAudioEffectVoiceChangeMode.class,
                AliRtcAudioEffectVoiceChangerMode.class,
                "SOUND_EFFECT_OLD_MAN=AliRtcSdk_AudioEffect_Voice_Changer_Oldman",
                "SOUND_EFFECT_BABY_BOY=AliRtcSdk_AudioEffect_Voice_Changer_Babyboy",
                "SOUND_EFFECT_BABY_GIRL=AliRtcSdk_AudioEffect_Voice_Changer_Babygirl",
                "SOUND_EFFECT_ROBOT=AliRtcSdk_AudioEffect_Voice_Changer_Robot",
                "SOUND_EFFECT_DEMON=AliRtcSdk_AudioEffect_Voice_Changer_Daimo",
                "SOUND_EFFECT_KTV=AliRtcSdk_AudioEffect_Voice_Changer_Ktv",
                "SOUND_EFFECT_ECHO=AliRtcSdk_AudioEffect_Voice_Changer_Echo", "null=AliRtcSdk_AudioEffect_Voice_Changer_OFF");
        // Eight reverb presets map one to one; null turns reverb off.
        assertMaps(RtcTypeConverter::toRtcReverbMode, AlivcLivePushAudioEffectReverbMode.class, AliRtcAudioEffectReverbMode.class,
                "REVERB_VOCAL_I=AliRtcSdk_AudioEffect_Reverb_Vocal_I", "REVERB_VOCAL_II=AliRtcSdk_AudioEffect_Reverb_Vocal_II",
                "REVERB_BATHROOM=AliRtcSdk_AudioEffect_Reverb_Bathroom",
                "REVERB_SMALL_ROOM_BRIGHT=AliRtcSdk_AudioEffect_Reverb_Small_Room_Bright",
                "REVERB_SMALL_ROOM_DARK=AliRtcSdk_AudioEffect_Reverb_Small_Room_Dark",
                "REVERB_MEDIUM_ROOM=AliRtcSdk_AudioEffect_Reverb_Medium_Room",
                "REVERB_LARGE_ROOM=AliRtcSdk_AudioEffect_Reverb_Large_Room",
                "REVERB_CHURCH_HALL=AliRtcSdk_AudioEffect_Reverb_Church_Hall", "null=AliRtcSdk_AudioEffect_Reverb_Off");
        // MAX maps to the mode-max constant; null gives Off.
        assertMaps(RtcTypeConverter::toRtcBeautifyMode, AlivcLiveAudioEffectBeautifyMode.class, AliRtcAudioEffectBeautifyMode.class,
                "OFF=AliRtcSdk_AudioEffect_Beautify_Off", "MAGNETIC=AliRtcSdk_AudioEffect_Beautify_Magnetic",
                "FRESH=AliRtcSdk_AudioEffect_Beautify_Fresh", "MAX=AliRtcSdk_AudioEffect_Beautify_Mode_Max",
                "null=AliRtcSdk_AudioEffect_Beautify_Off");
        // Ten bands from 31 Hz to 16 kHz map one to one; null picks the lowest band.
        assertMaps(RtcTypeConverter::toRtcEqualizationBand, AlivcLiveAudioEffectEqualizationBandFrequency.class,
                AliRtcAudioEffectEqualizationBandFrequency.class,
                "EQUALIZATION_BAND_31=AliRtcSdk_AudioEffect_EqualizationBand31",
                "EQUALIZATION_BAND_62=AliRtcSdk_AudioEffect_EqualizationBand62",
                "EQUALIZATION_BAND_125=AliRtcSdk_AudioEffect_EqualizationBand125",
                "EQUALIZATION_BAND_250=AliRtcSdk_AudioEffect_EqualizationBand250",
                "EQUALIZATION_BAND_500=AliRtcSdk_AudioEffect_EqualizationBand500",
                "EQUALIZATION_BAND_1K=AliRtcSdk_AudioEffect_EqualizationBand1K",
                "EQUALIZATION_BAND_2K=AliRtcSdk_AudioEffect_EqualizationBand2K",
                "EQUALIZATION_BAND_4K=AliRtcSdk_AudioEffect_EqualizationBand4K",
                "EQUALIZATION_BAND_8K=AliRtcSdk_AudioEffect_EqualizationBand8K",
                "EQUALIZATION_BAND_16K=AliRtcSdk_AudioEffect_EqualizationBand16K",
                "null=AliRtcSdk_AudioEffect_EqualizationBand31");
        // Eight parameters map one to one, REVERBERATION becoming Reverberance; null gives room
        // size.
        assertMaps(RtcTypeConverter::toRtcReverbParamType, AlivcLiveAudioEffectReverbParamType.class,
                AliRtcAudioEffectReverbParamType.class,
                "ROOM_SIZE=AliRtcSdk_AudioEffect_Reverb_Room_Size", "PRE_DELAY=AliRtcSdk_AudioEffect_Reverb_Pre_Delay",
                "REVERBERATION=AliRtcSdk_AudioEffect_Reverb_Reverberance", "HF_DAMPING=AliRtcSdk_AudioEffect_Reverb_Hf_Damping",
                "TONE_LOW=AliRtcSdk_AudioEffect_Reverb_Tone_Low", "TONE_HIGH=AliRtcSdk_AudioEffect_Reverb_Tone_High",
                "DRY_GAIN=AliRtcSdk_AudioEffect_Reverb_Dry_Gain", "WET_GAIN=AliRtcSdk_AudioEffect_Reverb_Wet_Gain",
                "null=AliRtcSdk_AudioEffect_Reverb_Room_Size");

        AlivcLiveAudioEffectConfig effect = new AlivcLiveAudioEffectConfig();
        effect.needPublish = true;
        effect.loopCycles = 3;
        effect.startPosMs = 1500;
        effect.publishVolume = 40;
        effect.playoutVolume = 60;
        // All five fields are copied by value.
        AliRtcAudioEffectConfig rtcEffect = RtcTypeConverter.toRtcAudioEffectConfig(effect);
        assertTrue(rtcEffect.needPublish);
        assertEquals(3, rtcEffect.loopCycles);
        assertEquals(1500, rtcEffect.startPosMs);
        assertEquals(40, rtcEffect.publishVolume);
        assertEquals(60, rtcEffect.playoutVolume);
        // A null config still gives an object, with needPublish false.
        assertFalse(RtcTypeConverter.toRtcAudioEffectConfig(null).needPublish);
    }

    @Test
    public void audioFramesAndConfigsCarryEveryField() {
        AlivcLivePushExternalAudioStreamConfig external = new AlivcLivePushExternalAudioStreamConfig();
        external.channels = 2;
        external.sampleRate = 44100;
        external.playoutVolume = 30;
        external.publishVolume = 70;
        external.publishStream = 1;
        // Five int fields copied as they are.
        AliRtcExternalAudioStreamConfig rtcExternal = RtcTypeConverter.toRtcExternalAudioConfig(external);
        assertArrayEquals(new int[]{2, 44100, 30, 70, 1}, new int[]{rtcExternal.channels, rtcExternal.sampleRate,
                rtcExternal.playoutVolume, rtcExternal.publishVolume, rtcExternal.publishStream});

        AliRtcAudioFrame rtcFrame = new AliRtcAudioFrame();
        rtcFrame.dataPtr = 0x1234L;
        rtcFrame.data = new byte[]{1, 2, 3, 4};
        rtcFrame.numSamples = 2;
        rtcFrame.bytesPerSample = 2;
        rtcFrame.numChannels = 1;
        rtcFrame.sampleRate = 48000;
        rtcFrame.samplesPerSec = 48000;
        // The round trip keeps the native pointer and the very same byte array, so the buffer is
        // shared between the two frame types and not copied.
        AliRtcAudioFrame back = RtcTypeConverter.toRtcAudioFrame(RtcTypeConverter.toPushAudioFrame(rtcFrame));
        assertEquals(0x1234L, back.dataPtr);
        assertSame(rtcFrame.data, back.data);
        assertArrayEquals(new int[]{2, 2, 1, 48000, 48000},
                new int[]{back.numSamples, back.bytesPerSample, back.numChannels, back.sampleRate, back.samplesPerSec});
        // Null frames in either direction give empty objects with null data, not null.
        assertNull(RtcTypeConverter.toPushAudioFrame(null).data);
        assertNull(RtcTypeConverter.toRtcAudioFrame(null).data);

        AlivcLiveAudioFrameObserverConfig observer = new AlivcLiveAudioFrameObserverConfig();
        observer.audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_16000;
        observer.audioChannel = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO;
        observer.mode = AlivcLiveAudioFrameObserverOperationMode.READ_WRITE;
        observer.userDefinedInfo = AlivcLiveAudioFrameObserverUserDefinedInfoBitMask.MIX_EXTERNAL_RENDER;
        // Each enum field goes through the single-value converters checked above.
        AliRtcAudioFrameObserverConfig rtcObserver = RtcTypeConverter.toRtcAudioFrameObserverConfig(observer);
        assertEquals(AliRtcAudioSampleRate.AliRtcAudioSampleRate_16000, rtcObserver.sampleRate);
        assertEquals(AliRtcAudioNumChannel.AliRtcStereoAudio, rtcObserver.channels);
        assertEquals(AliRtcAudioFrameObserverOperationMode.AliRtcAudioDataObserverOperationModeReadWrite, rtcObserver.mode);
        // The bit mask is carried as an int: MIX_EXTERNAL_RENDER gives 2, and the unset default
        // capture mask gives 1.
        assertEquals(2, rtcObserver.userDefinedInfo);
        AliRtcAudioFrameObserverConfig unset = RtcTypeConverter.toRtcAudioFrameObserverConfig(new AlivcLiveAudioFrameObserverConfig());
        // Unset fields take the same defaults as the single converters: 48000 and the capture
        // mask.
        assertEquals(AliRtcAudioSampleRate.AliRtcAudioSampleRate_48000, unset.sampleRate);
        assertEquals(1, unset.userDefinedInfo);
        // A null config gives an object whose sample rate is null, not a defaulted one.
        assertNull(RtcTypeConverter.toRtcAudioFrameObserverConfig(null).sampleRate);
    }

    @Test
    public void videoFramesCarryEveryField() {
        // Each field gets a distinct value so a swapped field would fail.
        AliRtcVideoSample sample = new AliRtcVideoSample();
        sample.dataFrameY = 11;
        sample.dataFrameU = 12;
        sample.dataFrameV = 13;
        sample.data = new byte[]{9};
        // The format is converted too: RTC NV12 becomes IMAGE_FORMAT_YUVNV12.
        sample.format = AliRtcVideoFormat.AliRtcVideoFormatNV12;
        sample.width = 640;
        sample.height = 360;
        sample.strideY = 640;
        sample.strideU = 320;
        sample.strideV = 321;
        sample.rotate = 90;
        sample.extraData = new byte[]{7};
        sample.textureid = 5;
        sample.matrix = new float[16];
        // The RTC field is spelt glContex; its value lands in glContext.
        sample.glContex = 99;
        AlivcLivePushVideoFrame frame = RtcTypeConverter.toPushVideoFrame(sample);
        // Pointers and the GL context are longs; dimensions, strides, rotation and texture id are
        // ints.
        assertArrayEquals(new long[]{11, 12, 13, 99}, new long[]{frame.dataFrameY, frame.dataFrameU, frame.dataFrameV, frame.glContext});
        assertArrayEquals(new int[]{640, 360, 640, 320, 321, 90, 5},
                new int[]{frame.width, frame.height, frame.strideY, frame.strideU, frame.strideV, frame.rotate, frame.textureId});
        // Arrays are passed on by reference, as with audio frames.
        assertSame(sample.data, frame.data);
        assertSame(sample.extraData, frame.extraData);
        assertSame(sample.matrix, frame.matrix);
        assertEquals(AlivcImageFormat.IMAGE_FORMAT_YUVNV12, frame.format);

        // Raw data is converted the other way, from push to RTC.
        AlivcLivePusherRawDataSample raw = new AlivcLivePusherRawDataSample();
        raw.format = AlivcImageFormat.IMAGE_FORMAT_RGBA;
        raw.width = 1280;
        raw.height = 720;
        raw.rotation = 180;
        // 3686400 is 1280 x 720 x 4, one RGBA frame, and lineSize 5120 is 1280 x 4 bytes per row.
        raw.videoFrameLength = 3686400;
        raw.lineSize = new int[]{5120};
        raw.frame = new byte[]{1};
        raw.cropLeft = 1;
        raw.cropTop = 2;
        raw.cropRight = 3;
        raw.cropBottom = 4;
        raw.timestamp = 123456789L;
        raw.filePath = "/sdcard/frame.rgba";
        raw.textureId = 8;
        raw.transformMatrix = new float[16];
        AliRtcRawDataFrame rtcRaw = RtcTypeConverter.toRtcRawDataFrame(raw);
        assertEquals(AliRtcVideoFormat.AliRtcVideoFormatRGBA, rtcRaw.format);
        assertArrayEquals(new int[]{1280, 720, 180, 3686400, 1, 2, 3, 4, 8}, new int[]{rtcRaw.width, rtcRaw.height,
                rtcRaw.rotation, rtcRaw.videoFrameLength, rtcRaw.cropLeft, rtcRaw.cropTop, rtcRaw.cropRight,
                rtcRaw.cropBottom, rtcRaw.textureId});
        assertEquals(123456789L, rtcRaw.timestamp);
        assertEquals("/sdcard/frame.rgba", rtcRaw.filePath);
        assertSame(raw.lineSize, rtcRaw.lineSize);
        assertSame(raw.frame, rtcRaw.frame);
        assertSame(raw.transformMatrix, rtcRaw.transformMatrix);
        // Neither EGL context is set from the raw sample; both stay null.
        assertNull(rtcRaw.eglContext14);
        assertNull(rtcRaw.eglContext10);
    }

    // Transcoding defaults

    @Test
    public void fillTranscodingDefaultsFillsEachUnsetFieldFromThePushConfig() {
        // An empty transcoding config, where 0 and null mean unset, takes values from the push
        // config: 720x1280, video bitrate 1200, audio bitrate 64000, 20 fps, GOP two, 48000 Hz
        // stereo.
        AlivcLiveTranscodingConfig config = RtcTypeConverter.fillTranscodingDefaults(
                new AlivcLiveTranscodingConfig(), new AlivcLivePushConfig());
        assertArrayEquals(new int[]{720, 1280, 1200, 64000},
                new int[]{config.videoWidth, config.videoHeight, config.videoBitrate, config.audioBitrate});
        assertEquals(AlivcFpsEnum.FPS_20, config.videoFPS);
        assertEquals(AlivcVideoEncodeGopEnum.GOP_TWO, config.videoGOP);
        assertEquals(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000, config.audioSampleRate);
        assertEquals(AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO, config.audioChannel);
        // The filled fields are reported in one line under tag c, each as name: [old->new], e.g.
        // videoWidth: [0->720].
        String warning = ShadowLog.getLogsForTag("c").get(0).msg;
        assertTrue(warning, warning.contains("videoWidth: [0->720], ") && warning.contains("audioChannel: [null->AUDIO_CHANNEL_TWO]"));
    }

    @Test
    public void fillTranscodingDefaultsKeepsSetFieldsAndNullArguments() {
        AlivcLiveTranscodingConfig set = new AlivcLiveTranscodingConfig();
        set.videoWidth = 360;
        set.videoHeight = 640;
        set.videoBitrate = 500;
        set.videoFPS = AlivcFpsEnum.FPS_30;
        set.videoGOP = AlivcVideoEncodeGopEnum.GOP_FIVE;
        set.audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_16000;
        set.audioChannel = AlivcAudioChannelEnum.AUDIO_CHANNEL_ONE;
        set.audioBitrate = 32000;
        // The same object comes back, changed in place, and every field already set is kept.
        assertSame(set, RtcTypeConverter.fillTranscodingDefaults(set, new AlivcLivePushConfig()));
        assertArrayEquals(new int[]{360, 640, 500, 32000}, new int[]{set.videoWidth, set.videoHeight, set.videoBitrate, set.audioBitrate});
        assertEquals(AlivcFpsEnum.FPS_30, set.videoFPS);
        assertEquals(AlivcVideoEncodeGopEnum.GOP_FIVE, set.videoGOP);
        assertEquals(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_16000, set.audioSampleRate);
        assertEquals(AlivcAudioChannelEnum.AUDIO_CHANNEL_ONE, set.audioChannel);
        // With nothing filled, nothing is logged.
        assertTrue(ShadowLog.getLogsForTag("c").isEmpty());

        AlivcLiveTranscodingConfig unset = new AlivcLiveTranscodingConfig();
        // A null push config leaves every field unset and returns the config as is; a null
        // transcoding config gives null.
        assertSame(unset, RtcTypeConverter.fillTranscodingDefaults(unset, null));
        assertEquals(0, unset.videoWidth);
        assertNull(unset.videoFPS);
        assertNull(RtcTypeConverter.fillTranscodingDefaults(null, new AlivcLivePushConfig()));
    }

    // Encoder description

    @Test
    public void describeEncoderConfigListsEveryField() {
        // Every field gets a distinct value so its place in the description can be checked.
        AliRtcVideoEncoderConfiguration config = new AliRtcVideoEncoderConfiguration();
        config.dimensions = new AliRtcVideoDimensions();
        config.dimensions.width = 640;
        config.dimensions.height = 360;
        config.frameRate = 15;
        config.bitrate = 800;
        config.minBitrate = 200;
        config.keyFrameInterval = 2000;
        config.forceStrictKeyFrameInterval = true;
        config.mirrorMode = AliRtcVideoPipelineMirrorMode.AliRtcVideoPipelineMirrorModeBothMirror;
        config.orientationMode = AliRtcRotationMode.AliRtcRotationMode_90;
        config.rotationMode = AliRtcRotationMode.AliRtcRotationMode_180;
        // The class name, then each field as name=value followed by ", ", including after the
        // last; dimensions print as width x height, the mirror mode as a number (BothMirror is 1)
        // and rotations as degrees.
        assertEquals("AliRtcVideoEncoderConfiguration{dimensions=640x360, frameRate=15, bitrate=800, minBitrate=200, "
                + "keyFrameInterval=2000, forceStrictKeyFrameInterval=true, mirrorMode=1, orientationMode=90, "
                + "rotationMode=180, }", RtcTypeConverter.describeEncoderConfig(config));
    }

    @Test
    public void describeEncoderConfigLeavesOutNullParts() {
        // Null dimensions are left out entirely, null enum fields print nothing after '=', and
        // numbers and booleans show their defaults.
        assertEquals("AliRtcVideoEncoderConfiguration{frameRate=0, bitrate=0, minBitrate=0, keyFrameInterval=0, "
                + "forceStrictKeyFrameInterval=false, mirrorMode=, orientationMode=, rotationMode=, }",
                RtcTypeConverter.describeEncoderConfig(new AliRtcVideoEncoderConfiguration()));
        // A null config gives an empty string.
        assertEquals("", RtcTypeConverter.describeEncoderConfig(null));
    }
}
