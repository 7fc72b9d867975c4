/*
 * Translates values between the live-push SDK's own types and the AliRtcEngine types, in both
 * directions, so that push settings can configure the RTC engine and RTC callbacks can be reported
 * back in push terms. Most methods are stateless enum mappers built from if/else chains, and each
 * falls back to a fixed default when the input matches no branch, including null. A few builders
 * parse a push URL into RTC auth info, assemble JSON option strings for the engine, and derive a
 * hashed stream identifier. The remaining methods copy frames and configs field by field, fill
 * transcoding defaults from the push config, and remove a render view from a layout on the main
 * thread.
 */
package com.alivc.live.pusher.rtc;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alivc.live.annotations.AlivcLiveAudioEffectBeautifyMode;
import com.alivc.live.annotations.AlivcLiveAudioEffectEqualizationBandFrequency;
import com.alivc.live.annotations.AlivcLiveAudioEffectReverbParamType;
import com.alivc.live.annotations.AlivcLiveAudioFrameObserverOperationMode;
import com.alivc.live.annotations.AlivcLiveAudioFrameObserverUserDefinedInfoBitMask;
import com.alivc.live.annotations.AlivcLiveAudioProfileQualityMode;
import com.alivc.live.annotations.AlivcLiveAudioSource;
import com.alivc.live.annotations.AlivcLiveCameraCaptureOutputPreference;
import com.alivc.live.annotations.AlivcLiveChannelProfile;
import com.alivc.live.annotations.AlivcLiveConnectionStatus;
import com.alivc.live.annotations.AlivcLiveConnectionStatusChangeReason;
import com.alivc.live.annotations.AlivcLiveMuteLocalAudioMode;
import com.alivc.live.annotations.AlivcLiveNetworkQuality;
import com.alivc.live.annotations.AlivcLiveRecordAudioQuality;
import com.alivc.live.annotations.AlivcLiveRecordMediaFormat;
import com.alivc.live.annotations.AlivcLiveRecordStreamType;
import com.alivc.live.annotations.AlivcLiveSubscribeState;
import com.alivc.live.annotations.AlivcLiveUserOfflineReason;
import com.alivc.live.annotations.AlivcLiveVideoCodecManufacturer;
import com.alivc.live.annotations.AlivcLiveVideoMirrorMode;
import com.alivc.live.annotations.StreamProtocol;
import com.alivc.live.biz.utils.MainThreadUtils;
import com.alivc.live.biz.utils.UrlParamUtils;
import com.alivc.live.player.annotations.AlivcLivePlayAudioStreamType;
import com.alivc.live.player.annotations.AlivcLivePlayRenderMode;
import com.alivc.live.player.annotations.AlivcLivePlayRotationMode;
import com.alivc.live.player.annotations.AlivcLivePlayVideoStreamType;
import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcAudioSceneModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcImageFormat;
import com.alivc.live.pusher.AlivcLiveAudioEffectConfig;
import com.alivc.live.pusher.AlivcLiveAudioFrameObserverConfig;
import com.alivc.live.pusher.AlivcLiveMixSourceType;
import com.alivc.live.pusher.AlivcLiveMixStreamType;
import com.alivc.live.pusher.AlivcLivePublishState;
import com.alivc.live.pusher.AlivcLivePushAudioEffectReverbMode;
import com.alivc.live.pusher.AlivcLivePushAudioEffectVoiceChangeMode;
import com.alivc.live.pusher.AlivcLivePushAudioFrame;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushExternalAudioStreamConfig;
import com.alivc.live.pusher.AlivcLivePushLogLevel;
import com.alivc.live.pusher.AlivcLivePushVideoFrame;
import com.alivc.live.pusher.AlivcLivePusherRawDataSample;
import com.alivc.live.pusher.AlivcLiveTranscodingConfig;
import com.alivc.live.pusher.AlivcLiveTranscodingCropModeEnum;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewRotationEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.utils.AlivcLog;

/**
 * Static-only helper: no instance state is kept, and the only field is the log tag, so every
 * method can be called from any thread. The one exception is removeViewFromLayout, which hands its
 * UI work to the main thread.
 */
public class RtcTypeConverter {

    /**
     * Tag passed to each AlivcLog call made in this class.
     */
    private static final String TAG = "c";

    /**
     * Builds RTC join credentials from query parameters in the push URL. It returns null instead
     * of throwing when the URL is empty, required parameters fail the check, or the ids are
     * rejected, so callers must null-check the result before joining. Each failure path writes its
     * own error log line, which tells you which stage rejected the URL.
     */
    public static AliRtcAuthInfo buildAuthInfo(String pushUrl) {
        // Exit early on a null or empty URL so the parser below never sees it.
        if (TextUtils.isEmpty(pushUrl)) {
            AlivcLog.e(TAG, "invalid push url");
            return null;
        }

        // The channel id comes from a helper rather than a fixed key. App id, user id, token and
        // timestamp are read directly from the parsed map under the keys shown, so any of them can
        // be null when absent.
        Map<String, String> params = UrlParamUtils.parseParams(pushUrl);
        String channelId = UrlParamUtils.getChannelId(params);
        String appId = params.get("sdkAppId");
        String userId = params.get("userId");
        String token = params.get("token");
        String timestampStr = params.get("timestamp");
        // The timestamp is converted from text by the helper, and that helper decides what a
        // missing or malformed value turns into. The combined check below is what rejects it.
        long timestamp = UrlParamUtils.parseTimestamp(timestampStr);

        // All five values are validated together before any object is built, so an AliRtcAuthInfo
        // is never returned partly filled.
        if (!UrlParamUtils.checkParams(channelId, userId, appId, token, timestamp)) {
            AlivcLog.e(TAG, "invalid url params");
            return null;
        }

        // Channel and user ids get an extra format check on top of presence. Either one failing
        // rejects the whole URL.
        if (!UrlParamUtils.isValidId(channelId) || !UrlParamUtils.isValidId(userId)) {
            AlivcLog.e(TAG, "invalid channel id or user id");
            return null;
        }

        // Only reached when every check passed. The token and timestamp are stored exactly as they
        // came out of the URL.
        AliRtcAuthInfo authInfo = new AliRtcAuthInfo();
        authInfo.setChannelId(channelId);
        authInfo.setUserId(userId);
        authInfo.setAppId(appId);
        authInfo.setTimestamp(timestamp);
        authInfo.setToken(token);
        return authInfo;
    }

    /**
     * Produces the fixed-shape QoS JSON string from two push-config switches. A null config is
     * treated like a config with bitrate control off and auto resolution off. Example: bitrate
     * control on and auto resolution off gives
     * {"qos":{"qosVideoQualityFirst":1,"qosBypassBitrateControl":0}}.
     */
    public static String buildQosJson(AlivcLivePushConfig config) {
        // Starts at 0 and becomes 1 when there is no config or bitrate control is disabled. The
        // flag is the inverse of the enable switch.
        int qosBypassBitrateControl = 0;
        if (config == null || !config.isEnableBitrateControl()) {
            qosBypassBitrateControl = 1;
        }
        // Starts at 1 and becomes 2 only when a non-null config enables auto resolution.
        int qosVideoQualityFirst = 1;
        if (config != null && config.isEnableAutoResolution()) {
            qosVideoQualityFirst = 2;
        }

        // Built by string concatenation, so only the two integers vary. The key order and nesting
        // are fixed.
        String qosJsonString = "{\"qos\":{\"qosVideoQualityFirst\":" + qosVideoQualityFirst +
                ",\"qosBypassBitrateControl\":" + qosBypassBitrateControl + "}}";
        AlivcLog.i(TAG, "getQosJsonString: " + qosJsonString);
        return qosJsonString;
    }

    /**
     * Serialises the RTC extra options into one flat JSON object. A null options object yields an
     * empty string rather than "{}", so callers can tell "no options" apart from "empty options".
     */
    public static String buildExtraOptionsJson(ExtraOptions extraOptions) {
        if (extraOptions == null) {
            return "";
        }
        // Keys are put in a fixed order. Later puts of the same key replace earlier values, so
        // entries from extraParams can override any built-in key set above them.
        JSONObject jsonObject = new JSONObject();
        try {
            // The environment key is written only when the flag is set. Otherwise the key is left
            // out entirely rather than written as false.
            if (extraOptions.preRelease) {
                jsonObject.put("user_specified_environment", "PRE_RELEASE");
            }

            // Texture encode, camera texture capture, camera source flip and the dynamic-encoder
            // flag are written unconditionally, so they do not depend on any option. Note that the
            // dynamic-encoder value is the number 1, not a string.
            jsonObject.put("user_specified_texture_encode", "TRUE");
            // The decode side follows hardwareDecode in two places. The texture-decode flag and
            // the codec type are chosen by the same boolean so that they stay consistent. Encoding
            // is hardware in both codec-type values.
            jsonObject.put("user_specified_texture_decode", extraOptions.hardwareDecode ? "TRUE" : "FALSE");
            jsonObject.put("user_specified_codec_type", extraOptions.hardwareDecode ?
                    "CODEC_TYPE_HARDWARE_ENCODER_HARDWARE_DECODER" :
                    "CODEC_TYPE_HARDWARE_ENCODER_SOFTWARE_DECODER");
            jsonObject.put("user_specified_camera_texture_capture", "TRUE");
            jsonObject.put("user_specified_camera_source_flip", "TRUE");
            jsonObject.put("user_specified_dynamic_encoder", 1);

            // Inverted switch: the start key is written when skipStartMpu is false, and omitted
            // when it is true.
            if (!extraOptions.skipStartMpu) {
                jsonObject.put("user_specified_start_mpu", "TRUE");
            }

            // Each of the following feature keys is added only when its flag is true. A false flag
            // leaves the key absent rather than writing FALSE.
            if (extraOptions.externalAudioRecord) {
                jsonObject.put("user_specified_use_external_audio_record", "TRUE");
            }

            if (extraOptions.h265Encode) {
                jsonObject.put("user_specified_video_encoder_codec_type", "CODEC_TYPE_VIDEO_ENCODER_H265");
            }

            if (extraOptions.aacAudioCodec) {
                jsonObject.put("user_specified_audio_codec_type", "AAC");
            }

            if (extraOptions.capture1080p) {
                jsonObject.put("user_specified_camera_capture_profile", "CAMERA_CAPTURE_PROFILE_1080P");
            }

            // Copies every caller-supplied entry as-is, so values keep their Java types as JSON
            // values. This loop dereferences extraParams without a null check, so the map must be
            // non-null here.
            for (Map.Entry<String, Object> entry : extraOptions.extraParams.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }

            // Puts the same entries again after a null and size check. Because a put overwrites an
            // existing key, this pass leaves each key with the same value the loop above set.
            Map<String, Object> extraParams = extraOptions.extraParams;
            if (extraParams != null && extraParams.size() > 0) {
                for (String key : extraParams.keySet()) {
                    jsonObject.put(key, extraParams.get(key));
                }
            }
        } catch (JSONException e) {
            // A JSONException ends filling early. Keys put before the failure are still present in
            // the returned string.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builds the nested video downgrade option. Example: true gives
     * {"video":{"user_specified_enable_downgrade":true}}, with the value written as a JSON
     * boolean, not a string.
     */
    public static String buildDowngradeJson(boolean enable) {
        return "{\"video\":{\"user_specified_enable_downgrade\":" + (enable ? "true" : "false") + "}}";
    }

    /**
     * Returns the same key literal that buildDowngradeJson embeds. The two must be changed
     * together.
     */
    public static String getDowngradeOptionKey() {
        return "user_specified_enable_downgrade";
    }

    /**
     * Derives a stable identifier for a stream. The four inputs are joined with underscores,
     * URL-encoded as UTF-8, and placed into an RTMP-style URL on a fixed host, and the digest of
     * that URL is prefixed with "AL-". Example: appId "a", domain "d", streamId "s", not
     * audio-only, gives "a_d_s_camera" before encoding.
     */
    public static String buildStreamIdentifier(String appId, String domain, String streamId, boolean pureAudioPush) {
        // Stays at its initial value if encoding throws. The identifier is then built from that
        // value rather than failing.
        String encodeStreamId = "";
        try {
            // The format string joins the parts with underscores and appends "audio" or "camera"
            // from the pureAudioPush flag. So the same stream id yields different identifiers for
            // audio-only and camera pushes.
            encodeStreamId = URLEncoder.encode(String.format("%s_%s_%s_%s",
                    appId, domain, streamId, pureAudioPush ? "audio" : "camera"), String.valueOf(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URL prefix comes from the RTMP protocol constant, and the host is a literal.
        // Changing either changes every identifier this method produces.
        String url = String.format("%s%s/live/%s",
                StreamProtocol.AlivcLiveStreamRtmp.getPrefix(), "live.aliyun.com", encodeStreamId);
        // The digest algorithm lives in UrlParamUtils.digest. This method only adds the "AL-"
        // prefix.
        return String.format("AL-%s", UrlParamUtils.digest(url));
    }

    /**
     * Detaches the canvas's view from the layout. The log line runs on the caller's thread, while
     * the removal itself is posted to the main thread because Android views must be changed there.
     * Whether that happens before this method returns depends on MainThreadUtils.runOnMainThread.
     */
    public static void removeViewFromLayout(final FrameLayout frameLayout,
                                            final AliRtcEngine.AliRtcVideoCanvas videoCanvas) {
        AlivcLog.i(TAG, "[UI] removeViewFromFrameLayout: [" + frameLayout + "][" + videoCanvas + "]");
        // The null checks run inside the Runnable, so a null layout, canvas or view only turns the
        // posted task into a no-op. The call itself never throws for them.
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 需要判断container 是否空
                if (null == frameLayout || null == videoCanvas || null == videoCanvas.view) {
                    // Nothing to remove when the layout, the canvas or its view is missing.
                    return;
                }

                // indexOfChild returns -1 when the view is not a direct child of this layout.
                // Removal and its log line happen only when the view is actually attached here, so
                // repeated calls are harmless.
                int index = frameLayout.indexOfChild(videoCanvas.view);
                if (index != -1)
                {
                    frameLayout.removeView(videoCanvas.view);
                    AlivcLog.i(TAG, "[UI][REM]: [" + frameLayout + "][" + videoCanvas.view + "]");
                }
            }
        });

    }

    /**
     * Maps the push log level onto the coarser RTC levels. All, Verbose, Debug and Info all
     * collapse to Info, while Warn, Error and None map one to one.
     */
    public static AliRtcEngine.AliRtcLogLevel toRtcLogLevel(AlivcLivePushLogLevel logLevel) {
        if (logLevel == AlivcLivePushLogLevel.AlivcLivePushLogLevelAll) {
            return AliRtcEngine.AliRtcLogLevel.AliRtcLogLevelInfo;
        } else if (logLevel == AlivcLivePushLogLevel.AlivcLivePushLogLevelVerbose) {
            return AliRtcEngine.AliRtcLogLevel.AliRtcLogLevelInfo;
        } else if (logLevel == AlivcLivePushLogLevel.AlivcLivePushLogLevelDebug) {
            return AliRtcEngine.AliRtcLogLevel.AliRtcLogLevelInfo;
        } else if (logLevel == AlivcLivePushLogLevel.AlivcLivePushLogLevelInfo) {
            return AliRtcEngine.AliRtcLogLevel.AliRtcLogLevelInfo;
        } else if (logLevel == AlivcLivePushLogLevel.AlivcLivePushLogLevelWarn) {
            return AliRtcEngine.AliRtcLogLevel.AliRtcLogLevelWarn;
        } else if (logLevel == AlivcLivePushLogLevel.AlivcLivePushLogLevelError) {
            return AliRtcEngine.AliRtcLogLevel.AliRtcLogLevelError;
        } else if (logLevel == AlivcLivePushLogLevel.AlivcLivePushLogLevelNone) {
            return AliRtcEngine.AliRtcLogLevel.AliRtcLogLevelNone;
        }
        // Null or any unlisted level falls back to Info.
        return AliRtcEngine.AliRtcLogLevel.AliRtcLogLevelInfo;
    }

    /**
     * Translates the preview display mode into an RTC render mode by starting from Auto and
     * overwriting it on a match. SCALE_FILL becomes Stretch, ASPECT_FIT becomes Fill, and
     * ASPECT_FILL becomes Clip.
     */
    public static AliRtcEngine.AliRtcRenderMode toRtcRenderMode(AlivcPreviewDisplayMode displayMode) {
        // Auto is kept for null or any display mode not listed below.
        AliRtcEngine.AliRtcRenderMode renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        if (displayMode == AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL) {
            renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeStretch;
        } else if (displayMode == AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT) {
            renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeFill;
        } else if (displayMode == AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL) {
            renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeClip;
        }
        return renderMode;
    }

    /**
     * Chooses the render mirror mode from two flags; the table is not symmetric between cameras.
     * Front camera with mirroring enabled gives AllDisable, and front camera without mirroring
     * gives OnlyFront. Back camera with mirroring enabled gives AllEnabled, and back camera
     * without mirroring gives AllDisable.
     */
    public static AliRtcEngine.AliRtcRenderMirrorMode toRtcMirrorMode(boolean isFrontCamera, boolean enableMirror) {
        // Front-camera branch: the enableMirror flag selects between AllDisable and OnlyFront.
        if (isFrontCamera) {
            return enableMirror ? AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable
                    : AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeOnlyFront;
        } else {
            // Back-camera branch: the enableMirror flag selects between AllEnabled and AllDisable.
            return enableMirror ? AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
                    : AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable;
        }
    }

    /**
     * Maps the four pipeline mirror modes one to one: none, both, preview only, and push only,
     * which becomes the RTC publish-only mode.
     */
    public static AliRtcEngine.AliRtcVideoPipelineMirrorMode toRtcPipelineMirrorMode(AlivcLiveVideoMirrorMode mirrorMode) {
        if (mirrorMode == AlivcLiveVideoMirrorMode.NO_MIRROR) {
            return AliRtcEngine.AliRtcVideoPipelineMirrorMode.AliRtcVideoPipelineMirrorModeNoMirror;
        } else if (mirrorMode == AlivcLiveVideoMirrorMode.BOTH_MIRROR) {
            return AliRtcEngine.AliRtcVideoPipelineMirrorMode.AliRtcVideoPipelineMirrorModeBothMirror;
        } else if (mirrorMode == AlivcLiveVideoMirrorMode.ONLY_PREVIEW_MIRROR) {
            return AliRtcEngine.AliRtcVideoPipelineMirrorMode.AliRtcVideoPipelineMirrorModeOnlyPreviewMirror;
        } else if (mirrorMode == AlivcLiveVideoMirrorMode.ONLY_PUSH_MIRROR) {
            return AliRtcEngine.AliRtcVideoPipelineMirrorMode.AliRtcVideoPipelineMirrorModeOnlyPublishMirror;
        }
        // Null or an unlisted value falls back to no mirroring.
        return AliRtcEngine.AliRtcVideoPipelineMirrorMode.AliRtcVideoPipelineMirrorModeNoMirror;
    }

    /**
     * Sample-rate mapping used for transcoding output. It starts from 44100 Hz and overwrites the
     * value only for 16000, 32000 and 48000.
     */
    public static AliRtcEngine.AliRtcLiveTranscodingAudioSampleRate toRtcTranscodingSampleRate(AlivcAudioSampleRateEnum sampleRate) {
        AliRtcEngine.AliRtcLiveTranscodingAudioSampleRate rtcSampleRate
                = AliRtcEngine.AliRtcLiveTranscodingAudioSampleRate.AliRtcLiveTranscoding_HZ_44100;
        // The 44100 branch is empty because that is already the starting value. As a result, null
        // and unlisted rates also end up at 44100 here, unlike toRtcAudioSampleRate, which falls
        // back to 48000.
        if (sampleRate == AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_16000) {
            rtcSampleRate = AliRtcEngine.AliRtcLiveTranscodingAudioSampleRate.AliRtcLiveTranscoding_HZ_16000;
        } else if (sampleRate == AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000) {
            rtcSampleRate = AliRtcEngine.AliRtcLiveTranscodingAudioSampleRate.AliRtcLiveTranscoding_HZ_32000;
        } else if (sampleRate == AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100) {
        } else if (sampleRate == AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000) {
            rtcSampleRate = AliRtcEngine.AliRtcLiveTranscodingAudioSampleRate.AliRtcLiveTranscoding_HZ_48000;
        }
        return rtcSampleRate;
    }

    /**
     * Only Fill maps to the RTC Fill mode. Every other value, including null, becomes Crop.
     */
    public static AliRtcEngine.AliRtcLiveTranscodingCropMode toRtcCropMode(AlivcLiveTranscodingCropModeEnum cropMode) {
        return cropMode == AlivcLiveTranscodingCropModeEnum.AlivcLiveTranscodingCropModeFill
                ? AliRtcEngine.AliRtcLiveTranscodingCropMode.AliRtcLiveTranscodingFill
                : AliRtcEngine.AliRtcLiveTranscodingCropMode.AliRtcLiveTranscodingCrop;
    }

    /**
     * Converts preview rotation to the RTC rotation enum. 90, 180 and 270 match directly, and any
     * other value, including null, gives 0.
     */
    public static AliRtcEngine.AliRtcRotationMode toRtcRotationMode(AlivcPreviewRotationEnum rotationEnum) {
        if (rotationEnum == AlivcPreviewRotationEnum.ROTATION_90) {
            return AliRtcEngine.AliRtcRotationMode.AliRtcRotationMode_90;
        } else if (rotationEnum == AlivcPreviewRotationEnum.ROTATION_180) {
            return AliRtcEngine.AliRtcRotationMode.AliRtcRotationMode_180;
        } else if (rotationEnum == AlivcPreviewRotationEnum.ROTATION_270) {
            return AliRtcEngine.AliRtcRotationMode.AliRtcRotationMode_270;
        }
        return AliRtcEngine.AliRtcRotationMode.AliRtcRotationMode_0;
    }

    /**
     * Same rotation mapping as toRtcRotationMode but for the player's enum. Unmatched or null
     * input gives 0.
     */
    public static AliRtcEngine.AliRtcRotationMode toRtcPlayRotation(AlivcLivePlayRotationMode rotationMode) {
        if (rotationMode == AlivcLivePlayRotationMode.AlivcLivePlayRotationMode_90) {
            return AliRtcEngine.AliRtcRotationMode.AliRtcRotationMode_90;
        } else if (rotationMode == AlivcLivePlayRotationMode.AlivcLivePlayRotationMode_180) {
            return AliRtcEngine.AliRtcRotationMode.AliRtcRotationMode_180;
        } else if (rotationMode == AlivcLivePlayRotationMode.AlivcLivePlayRotationMode_270) {
            return AliRtcEngine.AliRtcRotationMode.AliRtcRotationMode_270;
        }
        return AliRtcEngine.AliRtcRotationMode.AliRtcRotationMode_0;
    }

    /**
     * Maps player render modes by name: Stretch to Stretch, Fill to Fill, Crop to Clip.
     */
    public static AliRtcEngine.AliRtcRenderMode toRtcPlayRenderMode(AlivcLivePlayRenderMode renderMode) {
        if (renderMode == AlivcLivePlayRenderMode.AlivcLivePlayRenderModeStretch) {
            return AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeStretch;
        } else if (renderMode == AlivcLivePlayRenderMode.AlivcLivePlayRenderModeFill) {
            return AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeFill;
        } else if (renderMode == AlivcLivePlayRenderMode.AlivcLivePlayRenderModeCrop) {
            return AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeClip;
        }
        // Null or unlisted player modes fall back to Auto.
        return AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
    }

    /**
     * Converts an RTC local-device exception into a push error through one nested conditional
     * chain. The first eight checks cover microphone, speaker and general audio faults, and the
     * next five cover camera, display and general video faults. A type matching none of them,
     * including null, yields ALIVC_COMMON_RETURN_FAILED.
     */
    public static AlivcLivePushError toPushDeviceError(AliRtcEngine.AliRtcEngineLocalDeviceExceptionType exceptionType, String msg) {
        // mic
        AlivcLivePushError livePushError = exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeMicOpenFail
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_OPEN_FAIL
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeMicInterrupt
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_INTERRUPT
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeMicAuthFail
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_AUTH_FAIL
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeMicNotAvailable
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_MIC_NOT_AVAILABLE
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeSpeakerOpenFail
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_SPEAKER_OPEN_FAIL
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeSpeakerInterrupt
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_SPEAKER_INTERRUPT
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeSpeakerNotAvailable
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_SPEAKER_NOT_AVAILABLE
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeAudioDeviceException
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_AUDIO_DEVICE_EXCEPTION
                // camera
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeCameraOpenFail
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_CAMERA_OPEN_FAIL
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeCameraInterrupt
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_CAMERA_INTERRUPT
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeCameraAuthFail
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_CAMERA_AUTH_FAIL
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeDisplayExecption
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_DISPLAY_EXCEPTION
                : exceptionType == AliRtcEngine.AliRtcEngineLocalDeviceExceptionType.AliEngineLocalDeviceExceptionTypeVideoDeviceException
                ? AlivcLivePushError.ALIVC_LIVE_PUSHER_DEVICE_ERROR_VIDEO_DEVICE_EXCEPTION
                : AlivcLivePushError.ALIVC_COMMON_RETURN_FAILED;
        // The message is attached to the selected error object before it is returned, so the
        // caller receives the code and the text together.
        livePushError.setMsg(msg);
        return livePushError;
    }

    /**
     * Maps the push image format to the RTC video format for ten formats: packed RGB variants,
     * three YUV layouts and two texture kinds. toPushImageFormat holds the same ten pairs in
     * reverse, so a new format must be added to both methods.
     */
    public static AliRtcEngine.AliRtcVideoFormat toRtcVideoFormat(AlivcImageFormat imageFormat) {
        // 将图片像素格式类型转成 AliFormat。
        if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_BGR) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatBGR24;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_RGB) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatRGB24;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_ARGB) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatARGB;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_BGRA) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatBGRA;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_RGBA) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatRGBA;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_YUV420P) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatI420;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_YUVNV21) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatNV21;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_YUVNV12) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatNV12;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_TEXTURE_2D) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatTexture2D;
        } else if (imageFormat == AlivcImageFormat.IMAGE_FORMAT_TEXTURE_OES) {
            return AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatTextureOES;
        }
        // Unlike most mappers here, an unmatched or null format returns null rather than a
        // default. toRtcRawDataFrame passes that null straight into the frame.
        return null;
    }

    /**
     * Reverse of toRtcVideoFormat, pair for pair.
     */
    public static AlivcImageFormat toPushImageFormat(AliRtcEngine.AliRtcVideoFormat format) {
        if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatBGR24) {
            return AlivcImageFormat.IMAGE_FORMAT_BGR;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatRGB24) {
            return AlivcImageFormat.IMAGE_FORMAT_RGB;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatARGB) {
            return AlivcImageFormat.IMAGE_FORMAT_ARGB;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatBGRA) {
            return AlivcImageFormat.IMAGE_FORMAT_BGRA;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatRGBA) {
            return AlivcImageFormat.IMAGE_FORMAT_RGBA;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatI420) {
            return AlivcImageFormat.IMAGE_FORMAT_YUV420P;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatNV21) {
            return AlivcImageFormat.IMAGE_FORMAT_YUVNV21;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatNV12) {
            return AlivcImageFormat.IMAGE_FORMAT_YUVNV12;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatTexture2D) {
            return AlivcImageFormat.IMAGE_FORMAT_TEXTURE_2D;
        } else if (format == AliRtcEngine.AliRtcVideoFormat.AliRtcVideoFormatTextureOES) {
            return AlivcImageFormat.IMAGE_FORMAT_TEXTURE_OES;
        }
        // Unknown or null RTC formats yield null. toPushVideoFrame stores that null as the frame's
        // format.
        return null;
    }

    /**
     * PURE_AUDIO and PURE_VIDEO pick the audio-only and video-only transcoding types. Anything
     * else, including null, keeps the original stream type.
     */
    public static AliRtcEngine.AliRtcLiveTranscodingStreamType toRtcTranscodingStreamType(AlivcLiveMixStreamType streamType) {
        if (streamType == AlivcLiveMixStreamType.PURE_AUDIO) {
            return AliRtcEngine.AliRtcLiveTranscodingStreamType.AliRtcLiveTranscodingAudio;
        } else if (streamType == AlivcLiveMixStreamType.PURE_VIDEO) {
            return AliRtcEngine.AliRtcLiveTranscodingStreamType.AliRtcLiveTranscodingVideo;
        }
        return AliRtcEngine.AliRtcLiveTranscodingStreamType.AliRtcLiveTranscodingOrigin;
    }

    /**
     * Only screen sources map to screen share. Camera, null and unlisted values all give the
     * camera source.
     */
    public static AliRtcEngine.AliRtcLiveTranscodingSourceType toRtcTranscodingSourceType(AlivcLiveMixSourceType sourceType) {
        if (sourceType == AlivcLiveMixSourceType.SOURCE_CAMERA) {
            return AliRtcEngine.AliRtcLiveTranscodingSourceType.AliRtcLiveTranscodingCamera;
        } else if (sourceType == AlivcLiveMixSourceType.SOURCE_SCREEN) {
            return AliRtcEngine.AliRtcLiveTranscodingSourceType.AliRtcLiveTranscodingShareScreen;
        }
        return AliRtcEngine.AliRtcLiveTranscodingSourceType.AliRtcLiveTranscodingCamera;
    }

    /**
     * Maps the six RTC network quality grades to the push enum by name.
     */
    public static AlivcLiveNetworkQuality toPushNetworkQuality(AliRtcEngine.AliRtcNetworkQuality networkQuality) {
        if (networkQuality == AliRtcEngine.AliRtcNetworkQuality.AliRtcNetworkExcellent) {
            return AlivcLiveNetworkQuality.EXCELLENT;
        } else if (networkQuality == AliRtcEngine.AliRtcNetworkQuality.AliRtcNetworkGood) {
            return AlivcLiveNetworkQuality.GOOD;
        } else if (networkQuality == AliRtcEngine.AliRtcNetworkQuality.AliRtcNetworkPoor) {
            return AlivcLiveNetworkQuality.POOR;
        } else if (networkQuality == AliRtcEngine.AliRtcNetworkQuality.AliRtcNetworkBad) {
            return AlivcLiveNetworkQuality.BAD;
        } else if (networkQuality == AliRtcEngine.AliRtcNetworkQuality.AliRtcNetworkVeryBad) {
            return AlivcLiveNetworkQuality.VERY_BAD;
        } else if (networkQuality == AliRtcEngine.AliRtcNetworkQuality.AliRtcNetworkDisconnected) {
            return AlivcLiveNetworkQuality.DISCONNECT;
        }
        // Null or unlisted grades become UNKNOWN rather than being guessed.
        return AlivcLiveNetworkQuality.UNKNOWN;
    }

    /**
     * Maps the four supported sample rates one to one.
     */
    public static AliRtcEngine.AliRtcAudioSampleRate toRtcAudioSampleRate(AlivcAudioSampleRateEnum sampleRateEnum) {
        if (sampleRateEnum == AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_16000) {
            return AliRtcEngine.AliRtcAudioSampleRate.AliRtcAudioSampleRate_16000;
        } else if (sampleRateEnum == AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000) {
            return AliRtcEngine.AliRtcAudioSampleRate.AliRtcAudioSampleRate_32000;
        } else if (sampleRateEnum == AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100) {
            return AliRtcEngine.AliRtcAudioSampleRate.AliRtcAudioSampleRate_44100;
        } else if (sampleRateEnum == AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000) {
            return AliRtcEngine.AliRtcAudioSampleRate.AliRtcAudioSampleRate_48000;
        }
        // Null or unlisted rates fall back to 48000 Hz. This differs from the transcoding mapper,
        // whose fallback is 44100.
        return AliRtcEngine.AliRtcAudioSampleRate.AliRtcAudioSampleRate_48000;
    }

    /**
     * One channel gives mono and two channels give stereo. Null and any other value also give
     * mono.
     */
    public static AliRtcEngine.AliRtcAudioNumChannel toRtcAudioChannelNum(AlivcAudioChannelEnum channelEnum) {
        if (channelEnum == AlivcAudioChannelEnum.AUDIO_CHANNEL_ONE) {
            return AliRtcEngine.AliRtcAudioNumChannel.AliRtcMonoAudio;
        } else if (channelEnum == AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO) {
            return AliRtcEngine.AliRtcAudioNumChannel.AliRtcStereoAudio;
        }
        return AliRtcEngine.AliRtcAudioNumChannel.AliRtcMonoAudio;
    }

    /**
     * Maps the recording audio quality levels; the RTC medium constant is spelled Midium in the
     * library.
     */
    public static AliRtcEngine.AliRtcAudioQuality toRtcAudioQuality(AlivcLiveRecordAudioQuality alivcLiveRecordAudioQuality) {
        if (alivcLiveRecordAudioQuality == AlivcLiveRecordAudioQuality.LOW) {
            return AliRtcEngine.AliRtcAudioQuality.AliRtcAudioQualityLow;
        } else if (alivcLiveRecordAudioQuality == AlivcLiveRecordAudioQuality.MEDIUM) {
            // MEDIUM maps here, and it is also the fallback below for null or unlisted quality.
            return AliRtcEngine.AliRtcAudioQuality.AliRtcAudioQualityMidium;
        } else if (alivcLiveRecordAudioQuality == AlivcLiveRecordAudioQuality.HIGH) {
            return AliRtcEngine.AliRtcAudioQuality.AliRtcAudioQualityHigh;
        }
        return AliRtcEngine.AliRtcAudioQuality.AliRtcAudioQualityMidium;
    }

    /**
     * AUDIO_VIDEO records video and PURE_AUDIO records audio only. Anything else falls back to
     * video recording.
     */
    public static AliRtcEngine.AliRtcRecordType toRtcRecordType(AlivcLiveRecordStreamType alivcLiveRecordStreamType) {
        if (alivcLiveRecordStreamType == AlivcLiveRecordStreamType.AUDIO_VIDEO) {
            return AliRtcEngine.AliRtcRecordType.AliRtcRecordTypeVideo;
        } else if (alivcLiveRecordStreamType == AlivcLiveRecordStreamType.PURE_AUDIO) {
            return AliRtcEngine.AliRtcRecordType.AliRtcRecordTypeAudio;
        }
        return AliRtcEngine.AliRtcRecordType.AliRtcRecordTypeVideo;
    }

    /**
     * Maps the AAC, WAV and MP4 container choices directly. Null or unlisted formats fall back to
     * MP4.
     */
    public static AliRtcEngine.AliRtcRecordFormat toRtcRecordFormat(AlivcLiveRecordMediaFormat mediaFormat) {
        if (mediaFormat == AlivcLiveRecordMediaFormat.AAC) {
            return AliRtcEngine.AliRtcRecordFormat.AliRtcRecordFormatAAC;
        } else if (mediaFormat == AlivcLiveRecordMediaFormat.WAV) {
            return AliRtcEngine.AliRtcRecordFormat.AliRtcRecordFormatWAV;
        } else if (mediaFormat == AlivcLiveRecordMediaFormat.MP4) {
            return AliRtcEngine.AliRtcRecordFormat.AliRtcRecordFormatMP4;
        }
        return AliRtcEngine.AliRtcRecordFormat.AliRtcRecordFormatMP4;
    }

    /**
     * Maps the six audio profile levels by name.
     */
    public static AliRtcEngine.AliRtcAudioProfile toRtcAudioProfile(AlivcLiveAudioProfileQualityMode qualityMode) {
        if (qualityMode == AlivcLiveAudioProfileQualityMode.LOW) {
            return AliRtcEngine.AliRtcAudioProfile.AliRtcEngineLowQualityMode;
        } else if (qualityMode == AlivcLiveAudioProfileQualityMode.BASIC) {
            return AliRtcEngine.AliRtcAudioProfile.AliRtcEngineBasicQualityMode;
        } else if (qualityMode == AlivcLiveAudioProfileQualityMode.HIGH) {
            return AliRtcEngine.AliRtcAudioProfile.AliRtcEngineHighQualityMode;
        } else if (qualityMode == AlivcLiveAudioProfileQualityMode.STEREO_HIGH) {
            return AliRtcEngine.AliRtcAudioProfile.AliRtcEngineStereoHighQualityMode;
        } else if (qualityMode == AlivcLiveAudioProfileQualityMode.SUPER_HIGH) {
            return AliRtcEngine.AliRtcAudioProfile.AliRtcEngineSuperHighQualityMode;
        } else if (qualityMode == AlivcLiveAudioProfileQualityMode.STEREO_SUPER_HIGH) {
            return AliRtcEngine.AliRtcAudioProfile.AliRtcEngineStereoSuperHighQualityMode;
        }
        // Null or unlisted profiles fall back to the high-quality mode, not the lowest one.
        return AliRtcEngine.AliRtcAudioProfile.AliRtcEngineHighQualityMode;
    }

    /**
     * Maps the six audio scene modes one to one, with KTV and chat-room scenes keeping their RTC
     * spellings. Null or unlisted modes fall back to the default scene.
     */
    public static AliRtcEngine.AliRtcAudioScenario toRtcAudioScenario(AlivcAudioSceneModeEnum sceneMode) {
        if (sceneMode == AlivcAudioSceneModeEnum.AUDIO_SCENE_DEFAULT_MODE) {
            return AliRtcEngine.AliRtcAudioScenario.AliRtcSceneDefaultMode;
        } else if (sceneMode == AlivcAudioSceneModeEnum.AUDIO_SCENE_MEDIA_MODE) {
            return AliRtcEngine.AliRtcAudioScenario.AliRtcSceneMediaMode;
        } else if (sceneMode == AlivcAudioSceneModeEnum.AUDIO_SCENE_MUSIC_MODE) {
            return AliRtcEngine.AliRtcAudioScenario.AliRtcSceneMusicMode;
        } else if (sceneMode == AlivcAudioSceneModeEnum.AUDIO_SCENE_EDUCATION_MODE) {
            return AliRtcEngine.AliRtcAudioScenario.AliRtcSceneEducationMode;
        } else if (sceneMode == AlivcAudioSceneModeEnum.AUDIO_SCENE_CHAT_ROOM_MODE) {
            return AliRtcEngine.AliRtcAudioScenario.AliRtcSceneChatroomMode;
        } else if (sceneMode == AlivcAudioSceneModeEnum.AUDIO_SCENE_KTV_ROOM_MODE) {
            return AliRtcEngine.AliRtcAudioScenario.AliRtcSceneKtvMode;
        }
        return AliRtcEngine.AliRtcAudioScenario.AliRtcSceneDefaultMode;
    }

    /**
     * Selects which remote audio track to play. NONE, MIC, DUAL and BOTH map by name, and null or
     * unlisted values fall back to no audio track.
     */
    public static AliRtcEngine.AliRtcAudioTrack toRtcAudioTrack(AlivcLivePlayAudioStreamType playAudioStreamType) {
        if (playAudioStreamType == AlivcLivePlayAudioStreamType.STREAM_NONE) {
            return AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo;
        } else if (playAudioStreamType == AlivcLivePlayAudioStreamType.STREAM_MIC) {
            return AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackMic;
        } else if (playAudioStreamType == AlivcLivePlayAudioStreamType.STREAM_DUAL) {
            return AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackDual;
        } else if (playAudioStreamType == AlivcLivePlayAudioStreamType.STREAM_BOTH) {
            return AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackBoth;
        }
        return AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo;
    }

    /**
     * Maps the camera capture output preference. AUTO, PERFORMANCE and PREVIEW match directly, and
     * null or unlisted values fall back to AUTO.
     */
    public static AliRtcEngine.AliRtcCaptureOutputPreference toRtcCaptureOutputPreference(AlivcLiveCameraCaptureOutputPreference captureOutputPreference) {
        if (captureOutputPreference == AlivcLiveCameraCaptureOutputPreference.AUTO) {
            return AliRtcEngine.AliRtcCaptureOutputPreference.ALIRTC_CAPTURER_OUTPUT_PREFERENCE_AUTO;
        } else if (captureOutputPreference == AlivcLiveCameraCaptureOutputPreference.PERFORMANCE) {
            return AliRtcEngine.AliRtcCaptureOutputPreference.ALIRTC_CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE;
        } else if (captureOutputPreference == AlivcLiveCameraCaptureOutputPreference.PREVIEW) {
            return AliRtcEngine.AliRtcCaptureOutputPreference.ALIRTC_CAPTURER_OUTPUT_PREFERENCE_PREVIEW;
        }
        return AliRtcEngine.AliRtcCaptureOutputPreference.ALIRTC_CAPTURER_OUTPUT_PREFERENCE_AUTO;
    }

    /**
     * Maps the player's video stream type to an RTC track. Only SCREEN selects the screen track;
     * everything else, null included, selects the camera.
     */
    public static AliRtcEngine.AliRtcVideoTrack toRtcVideoTrack(AlivcLivePlayVideoStreamType livePlayVideoStreamType) {
        if (livePlayVideoStreamType == AlivcLivePlayVideoStreamType.STREAM_CAMERA) {
            return AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera;
        } else if (livePlayVideoStreamType == AlivcLivePlayVideoStreamType.STREAM_SCREEN) {
            return AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen;
        }
        return AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera;
    }

    /**
     * Reverse of toRtcVideoTrack. Tracks other than camera and screen, and null, are reported as
     * camera.
     */
    public static AlivcLivePlayVideoStreamType toPlayVideoStreamType(AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {
        if (aliRtcVideoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
            return AlivcLivePlayVideoStreamType.STREAM_CAMERA;
        } else if (aliRtcVideoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
            return AlivcLivePlayVideoStreamType.STREAM_SCREEN;
        }
        return AlivcLivePlayVideoStreamType.STREAM_CAMERA;
    }

    /**
     * Derives the play stream type from an RTC video source. Only the screen-share source gives
     * SCREEN, and every other source gives CAMERA.
     */
    public static AlivcLivePlayVideoStreamType toPlayVideoStreamTypeFromSource(AliRtcEngine.AliRtcVideoSourceType videoSourceType) {
        if (videoSourceType == AliRtcEngine.AliRtcVideoSourceType.AliRTCSdkVideoSourceScreenShareType) {
            return AlivcLivePlayVideoStreamType.STREAM_SCREEN;
        }
        return AlivcLivePlayVideoStreamType.STREAM_CAMERA;
    }

    /**
     * Maps the three channel profiles. LOW_LATENCY_LIVE becomes the interactive low-latency
     * profile, and null or unlisted values fall back to interactive live.
     */
    public static AliRtcEngine.AliRTCSdkChannelProfile toRtcChannelProfile(AlivcLiveChannelProfile channelProfile) {
        if (channelProfile == AlivcLiveChannelProfile.COMMUNICATION) {
            return AliRtcEngine.AliRTCSdkChannelProfile.AliRTCSdkCommunication;
        } else if (channelProfile == AlivcLiveChannelProfile.INTERACTIVE_LIVE) {
            return AliRtcEngine.AliRTCSdkChannelProfile.AliRTCSdkInteractiveLive;
        } else if (channelProfile == AlivcLiveChannelProfile.LOW_LATENCY_LIVE) {
            return AliRtcEngine.AliRTCSdkChannelProfile.AliRTCSdkInteractiveWithLowLatencyLive;
        }
        return AliRtcEngine.AliRTCSdkChannelProfile.AliRTCSdkInteractiveLive;
    }

    /**
     * Always returns a new RTC config object. With a null input, the object keeps whatever
     * defaults its constructor sets.
     */
    public static AliRtcEngine.AliRtcAudioEffectConfig toRtcAudioEffectConfig(AlivcLiveAudioEffectConfig config) {
        AliRtcEngine.AliRtcAudioEffectConfig rtcConfig = new AliRtcEngine.AliRtcAudioEffectConfig();
        // The five playback and publish fields are copied only when a source config exists.
        if (config != null) {
            rtcConfig.needPublish = config.needPublish;
            rtcConfig.loopCycles = config.loopCycles;
            rtcConfig.startPosMs = config.startPosMs;
            rtcConfig.publishVolume = config.publishVolume;
            rtcConfig.playoutVolume = config.playoutVolume;
        }
        return rtcConfig;
    }

    /**
     * 实时音效调节
     *
     * @param mode 修改值
     */
    public static AliRtcEngine.AliRtcAudioEffectVoiceChangerMode toRtcVoiceChangerMode(AlivcLivePushAudioEffectVoiceChangeMode mode) {
        // Each push voice-change preset selects the RTC preset of the same meaning, and DEMON maps
        // to the constant spelled Daimo.
        if (mode == AlivcLivePushAudioEffectVoiceChangeMode.SOUND_EFFECT_OLD_MAN) {
            return AliRtcEngine.AliRtcAudioEffectVoiceChangerMode.AliRtcSdk_AudioEffect_Voice_Changer_Oldman;
        } else if (mode == AlivcLivePushAudioEffectVoiceChangeMode.SOUND_EFFECT_BABY_BOY) {
            return AliRtcEngine.AliRtcAudioEffectVoiceChangerMode.AliRtcSdk_AudioEffect_Voice_Changer_Babyboy;
        } else if (mode == AlivcLivePushAudioEffectVoiceChangeMode.SOUND_EFFECT_BABY_GIRL) {
            return AliRtcEngine.AliRtcAudioEffectVoiceChangerMode.AliRtcSdk_AudioEffect_Voice_Changer_Babygirl;
        } else if (mode == AlivcLivePushAudioEffectVoiceChangeMode.SOUND_EFFECT_ROBOT) {
            return AliRtcEngine.AliRtcAudioEffectVoiceChangerMode.AliRtcSdk_AudioEffect_Voice_Changer_Robot;
        } else if (mode == AlivcLivePushAudioEffectVoiceChangeMode.SOUND_EFFECT_DEMON) {
            return AliRtcEngine.AliRtcAudioEffectVoiceChangerMode.AliRtcSdk_AudioEffect_Voice_Changer_Daimo;
        } else if (mode == AlivcLivePushAudioEffectVoiceChangeMode.SOUND_EFFECT_KTV) {
            return AliRtcEngine.AliRtcAudioEffectVoiceChangerMode.AliRtcSdk_AudioEffect_Voice_Changer_Ktv;
        } else if (mode == AlivcLivePushAudioEffectVoiceChangeMode.SOUND_EFFECT_ECHO) {
            return AliRtcEngine.AliRtcAudioEffectVoiceChangerMode.AliRtcSdk_AudioEffect_Voice_Changer_Echo;
        }
        // Null or unlisted modes switch voice changing off rather than keeping a preset.
        return AliRtcEngine.AliRtcAudioEffectVoiceChangerMode.AliRtcSdk_AudioEffect_Voice_Changer_OFF;
    }

    /**
     * 混响模式，未匹配时关闭混响
     *
     * @param mode 修改值
     */
    public static AliRtcEngine.AliRtcAudioEffectReverbMode toRtcReverbMode(AlivcLivePushAudioEffectReverbMode mode) {
        // Maps the eight reverb presets by name, from the two vocal presets through room sizes to
        // the church hall.
        if (mode == AlivcLivePushAudioEffectReverbMode.REVERB_VOCAL_I) {
            return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Vocal_I;
        } else if (mode == AlivcLivePushAudioEffectReverbMode.REVERB_VOCAL_II) {
            return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Vocal_II;
        } else if (mode == AlivcLivePushAudioEffectReverbMode.REVERB_BATHROOM) {
            return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Bathroom;
        } else if (mode == AlivcLivePushAudioEffectReverbMode.REVERB_SMALL_ROOM_BRIGHT) {
            return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Small_Room_Bright;
        } else if (mode == AlivcLivePushAudioEffectReverbMode.REVERB_SMALL_ROOM_DARK) {
            return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Small_Room_Dark;
        } else if (mode == AlivcLivePushAudioEffectReverbMode.REVERB_MEDIUM_ROOM) {
            return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Medium_Room;
        } else if (mode == AlivcLivePushAudioEffectReverbMode.REVERB_LARGE_ROOM) {
            return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Large_Room;
        } else if (mode == AlivcLivePushAudioEffectReverbMode.REVERB_CHURCH_HALL) {
            return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Church_Hall;
        }
        return AliRtcEngine.AliRtcAudioEffectReverbMode.AliRtcSdk_AudioEffect_Reverb_Off;
    }

    /**
     * 调节美声
     *
     * @param mode 修改值
     */
    public static AliRtcEngine.AliRtcAudioEffectBeautifyMode toRtcBeautifyMode(AlivcLiveAudioEffectBeautifyMode mode) {
        // OFF, MAGNETIC, FRESH and the MAX sentinel map one to one. Null or unlisted values fall
        // back to off.
        if (mode == AlivcLiveAudioEffectBeautifyMode.OFF) {
            return AliRtcEngine.AliRtcAudioEffectBeautifyMode.AliRtcSdk_AudioEffect_Beautify_Off;
        } else if (mode == AlivcLiveAudioEffectBeautifyMode.MAGNETIC) {
            return AliRtcEngine.AliRtcAudioEffectBeautifyMode.AliRtcSdk_AudioEffect_Beautify_Magnetic;
        } else if (mode == AlivcLiveAudioEffectBeautifyMode.FRESH) {
            return AliRtcEngine.AliRtcAudioEffectBeautifyMode.AliRtcSdk_AudioEffect_Beautify_Fresh;
        } else if (mode == AlivcLiveAudioEffectBeautifyMode.MAX) {
            return AliRtcEngine.AliRtcAudioEffectBeautifyMode.AliRtcSdk_AudioEffect_Beautify_Mode_Max;
        }
        return AliRtcEngine.AliRtcAudioEffectBeautifyMode.AliRtcSdk_AudioEffect_Beautify_Off;
    }

    /**
     * 调节均衡
     *
     * @param frequency 修改值
     */
    public static AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency toRtcEqualizationBand(AlivcLiveAudioEffectEqualizationBandFrequency frequency) {
        // Maps the ten equalizer bands, 31 Hz up to 16 kHz, each to the RTC band of the same
        // frequency.
        if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_31) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand31;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_62) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand62;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_125) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand125;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_250) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand250;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_500) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand500;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_1K) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand1K;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_2K) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand2K;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_4K) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand4K;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_8K) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand8K;
        } else if (frequency == AlivcLiveAudioEffectEqualizationBandFrequency.EQUALIZATION_BAND_16K) {
            return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand16K;
        }
        // Null or unlisted bands fall back to the 31 Hz band, so an unmatched input still adjusts
        // a real band instead of being ignored.
        return AliRtcEngine.AliRtcAudioEffectEqualizationBandFrequency.AliRtcSdk_AudioEffect_EqualizationBand31;
    }

    /**
     * 设置混响类型或强度
     *
     * @param type 修改值
     */
    public static AliRtcEngine.AliRtcAudioEffectReverbParamType toRtcReverbParamType(AlivcLiveAudioEffectReverbParamType type) {
        // Maps the eight reverb parameter kinds. REVERBERATION maps to the RTC Reverberance
        // constant.
        if (type == AlivcLiveAudioEffectReverbParamType.ROOM_SIZE) {
            return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Room_Size;
        } else if (type == AlivcLiveAudioEffectReverbParamType.PRE_DELAY) {
            return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Pre_Delay;
        } else if (type == AlivcLiveAudioEffectReverbParamType.REVERBERATION) {
            return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Reverberance;
        } else if (type == AlivcLiveAudioEffectReverbParamType.HF_DAMPING) {
            return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Hf_Damping;
        } else if (type == AlivcLiveAudioEffectReverbParamType.TONE_LOW) {
            return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Tone_Low;
        } else if (type == AlivcLiveAudioEffectReverbParamType.TONE_HIGH) {
            return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Tone_High;
        } else if (type == AlivcLiveAudioEffectReverbParamType.DRY_GAIN) {
            return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Dry_Gain;
        } else if (type == AlivcLiveAudioEffectReverbParamType.WET_GAIN) {
            return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Wet_Gain;
        }
        // Null or unlisted types fall back to room size, which is a real parameter rather than a
        // no-op.
        return AliRtcEngine.AliRtcAudioEffectReverbParamType.AliRtcSdk_AudioEffect_Reverb_Room_Size;
    }

    /**
     * Maps the six RTC connection states by name.
     */
    public static AlivcLiveConnectionStatus toPushConnectionStatus(AliRtcEngine.AliRtcConnectionStatus aliRtcConnectionStatus) {
        if (aliRtcConnectionStatus == AliRtcEngine.AliRtcConnectionStatus.AliRtcConnectionStatusInit) {
            return AlivcLiveConnectionStatus.INIT;
        } else if (aliRtcConnectionStatus == AliRtcEngine.AliRtcConnectionStatus.AliRtcConnectionStatusDisconnected) {
            return AlivcLiveConnectionStatus.DISCONNECTED;
        } else if (aliRtcConnectionStatus == AliRtcEngine.AliRtcConnectionStatus.AliRtcConnectionStatusConnecting) {
            return AlivcLiveConnectionStatus.CONNECTING;
        } else if (aliRtcConnectionStatus == AliRtcEngine.AliRtcConnectionStatus.AliRtcConnectionStatusConnected) {
            return AlivcLiveConnectionStatus.CONNECTED;
        } else if (aliRtcConnectionStatus == AliRtcEngine.AliRtcConnectionStatus.AliRtcConnectionStatusReconnecting) {
            return AlivcLiveConnectionStatus.RECONNECTING;
        } else if (aliRtcConnectionStatus == AliRtcEngine.AliRtcConnectionStatus.AliRtcConnectionStatusFailed) {
            return AlivcLiveConnectionStatus.FAILED;
        }
        // Null or unlisted states are reported as CONNECTED.
        return AlivcLiveConnectionStatus.CONNECTED;
    }

    /**
     * Maps the thirteen RTC connection-change reasons, covering media path, heartbeat, DNS, GSLB,
     * room join and leave, connecting and network interruption. The GSLB success constant keeps
     * its triple-c spelling on both sides.
     */
    public static AlivcLiveConnectionStatusChangeReason toPushConnectionStatusReason(AliRtcEngine.AliRtcConnectionStatusChangeReason aliRtcConnectionStatusChangeReason) {
        if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionChangedDummyReason) {
            return AlivcLiveConnectionStatusChangeReason.CHANGED_DUMMY_REASON;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionMediaPathChanged) {
            return AlivcLiveConnectionStatusChangeReason.MEDIA_PATH_CHANGED;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingHeartbeatTimeout) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_HEARTBEAT_TIMEOUT;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingHeartbeatAlive) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_HEARTBEAT_ALIVE;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingHttpDnsResolved) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_HTTP_DNS_RESOLVED;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingHttpDnsFailure) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_HTTP_DNS_FAILURE;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingGslbFailure) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_GSLB_FAILURE;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingGslbSucccess) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_GSLB_SUCCCESS;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingJoinRoomFailure) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_JOIN_ROOM_FAILURE;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingJoinRoomSuccess) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_JOIN_ROOM_SUCCESS;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingLeaveRoom) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_LEAVE_ROOM;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionSignalingConnecting) {
            return AlivcLiveConnectionStatusChangeReason.SIGNALING_CONNECTING;
        } else if (aliRtcConnectionStatusChangeReason == AliRtcEngine.AliRtcConnectionStatusChangeReason.AliRtcConnectionChangedNetworkInterrupted) {
            return AlivcLiveConnectionStatusChangeReason.CHANGED_NETWORK_INTERRUPTED;
        }

        // Null or unlisted reasons fall back to the dummy reason.
        return AlivcLiveConnectionStatusChangeReason.CHANGED_DUMMY_REASON;
    }

    /**
     * Maps the four subscribe states by name.
     */
    public static AlivcLiveSubscribeState toPushSubscribeState(AliRtcEngine.AliRtcSubscribeState aliRtcSubscribeState) {
        if (aliRtcSubscribeState == AliRtcEngine.AliRtcSubscribeState.AliRtcStatsSubscribeIdle) {
            return AlivcLiveSubscribeState.IDLE;
        } else if (aliRtcSubscribeState == AliRtcEngine.AliRtcSubscribeState.AliRtcStatsNoSubscribe) {
            return AlivcLiveSubscribeState.NO_SUBSCRIBE;
        } else if (aliRtcSubscribeState == AliRtcEngine.AliRtcSubscribeState.AliRtcStatsSubscribing) {
            return AlivcLiveSubscribeState.SUBSCRIBING;
        } else if (aliRtcSubscribeState == AliRtcEngine.AliRtcSubscribeState.AliRtcStatsSubscribed) {
            return AlivcLiveSubscribeState.SUBSCRIBED;
        }
        // Null or unlisted states are reported as SUBSCRIBED.
        return AlivcLiveSubscribeState.SUBSCRIBED;
    }

    /**
     * Maps the three offline reasons: quit, dropped and became audience. Null or unlisted reasons
     * are treated as a quit.
     */
    public static AlivcLiveUserOfflineReason toPushUserOfflineReason(AliRtcEngine.AliRtcUserOfflineReason aliRtcUserOfflineReason) {
        if (aliRtcUserOfflineReason == AliRtcEngine.AliRtcUserOfflineReason.AliRtcUserOfflineQuit) {
            return AlivcLiveUserOfflineReason.USER_OFFLINE_QUIT;
        } else if (aliRtcUserOfflineReason == AliRtcEngine.AliRtcUserOfflineReason.AliRtcUserOfflineDropped) {
            return AlivcLiveUserOfflineReason.USER_OFFLINE_DROPPED;
        } else if (aliRtcUserOfflineReason == AliRtcEngine.AliRtcUserOfflineReason.AliRtcUserOfflineBecomeAudience) {
            return AlivcLiveUserOfflineReason.USER_OFFLINE_BECOME_AUDIENCE;
        }
        return AlivcLiveUserOfflineReason.USER_OFFLINE_QUIT;
    }

    /**
     * Maps each RTC codec manufacturer constant to the push enum of the same vendor or library.
     * Both an explicit Unknown and any unmatched or null value give UNKNOWN.
     */
    public static AlivcLiveVideoCodecManufacturer toPushCodecManufacturer(AliRtcEngine.AliRtcVideoCodecManufacturer aliRtcVideoCodecManufacturer) {
        if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufactureropenH264) {
            return AlivcLiveVideoCodecManufacturer.OPEN_H264;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerX264) {
            return AlivcLiveVideoCodecManufacturer.X264;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerX265) {
            return AlivcLiveVideoCodecManufacturer.X265;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerS265) {
            return AlivcLiveVideoCodecManufacturer.S265;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerFFMPEG) {
            return AlivcLiveVideoCodecManufacturer.FFMPEG;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerQsvIntel) {
            return AlivcLiveVideoCodecManufacturer.QSV_INTEL;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerNvidia) {
            return AlivcLiveVideoCodecManufacturer.NVIDIA;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerAMD) {
            return AlivcLiveVideoCodecManufacturer.AMD;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerMicrosoft) {
            return AlivcLiveVideoCodecManufacturer.MICROSOFT;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerVideoToolbox) {
            return AlivcLiveVideoCodecManufacturer.VIDEO_TOOL_BOX;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerMediaCodec) {
            return AlivcLiveVideoCodecManufacturer.MEDIA_CODEC;
        } else if (aliRtcVideoCodecManufacturer == AliRtcEngine.AliRtcVideoCodecManufacturer.AliRtcVideoCodecManufacturerUnknown) {
            return AlivcLiveVideoCodecManufacturer.UNKNOWN;
        }
        return AlivcLiveVideoCodecManufacturer.UNKNOWN;
    }

    /**
     * Maps the four RTC publish states by name. Null or unlisted states fall back to IDLE.
     */
    public static AlivcLivePublishState toPushPublishState(AliRtcEngine.AliRtcPublishState aliRtcPublishState) {
        if (aliRtcPublishState == AliRtcEngine.AliRtcPublishState.AliRtcStatsPublishIdle) {
            return AlivcLivePublishState.IDLE;
        } else if (aliRtcPublishState == AliRtcEngine.AliRtcPublishState.AliRtcStatsNoPublish) {
            return AlivcLivePublishState.NO_PUBLISH;
        } else if (aliRtcPublishState == AliRtcEngine.AliRtcPublishState.AliRtcStatsPublishing) {
            return AlivcLivePublishState.PUBLISHING;
        } else if (aliRtcPublishState == AliRtcEngine.AliRtcPublishState.AliRtcStatsPublished) {
            return AlivcLivePublishState.PUBLISHED;
        }
        return AlivcLivePublishState.IDLE;
    }

    /**
     * Copies the five external audio stream settings into a new RTC config. The argument is
     * dereferenced without a null check, so it must be non-null.
     */
    public static AliRtcEngine.AliRtcExternalAudioStreamConfig toRtcExternalAudioConfig(AlivcLivePushExternalAudioStreamConfig alivcLivePushExternalAudioStreamConfig) {
        AliRtcEngine.AliRtcExternalAudioStreamConfig config = new AliRtcEngine.AliRtcExternalAudioStreamConfig();
        config.channels = alivcLivePushExternalAudioStreamConfig.channels;
        config.sampleRate = alivcLivePushExternalAudioStreamConfig.sampleRate;
        config.playoutVolume = alivcLivePushExternalAudioStreamConfig.playoutVolume;
        config.publishVolume = alivcLivePushExternalAudioStreamConfig.publishVolume;
        config.publishStream = alivcLivePushExternalAudioStreamConfig.publishStream;
        return config;
    }

    /**
     * Builds a push audio frame from an RTC frame by plain field assignment. A null input returns
     * an empty new frame instead of null, so callers always receive an object.
     */
    public static AlivcLivePushAudioFrame toPushAudioFrame(AliRtcEngine.AliRtcAudioFrame frame) {
        AlivcLivePushAudioFrame pushAudioFrame = new AlivcLivePushAudioFrame();
        // Pointer, data, sample count, sample size, channel count and both rate fields are copied
        // only for a non-null frame.
        if (frame != null) {
            pushAudioFrame.dataPtr = frame.dataPtr;
            pushAudioFrame.data = frame.data;
            pushAudioFrame.numSamples = frame.numSamples;
            pushAudioFrame.bytesPerSample = frame.bytesPerSample;
            pushAudioFrame.numChannels = frame.numChannels;
            pushAudioFrame.sampleRate = frame.sampleRate;
            pushAudioFrame.samplesPerSec = frame.samplesPerSec;
        }
        return pushAudioFrame;
    }

    /**
     * Mirror of toPushAudioFrame for the opposite direction, with the same null handling and the
     * same seven fields.
     */
    public static AliRtcEngine.AliRtcAudioFrame toRtcAudioFrame(AlivcLivePushAudioFrame frame) {
        AliRtcEngine.AliRtcAudioFrame rtcAudioFrame = new AliRtcEngine.AliRtcAudioFrame();
        if (frame != null) {
            rtcAudioFrame.dataPtr = frame.dataPtr;
            rtcAudioFrame.data = frame.data;
            rtcAudioFrame.numSamples = frame.numSamples;
            rtcAudioFrame.bytesPerSample = frame.bytesPerSample;
            rtcAudioFrame.numChannels = frame.numChannels;
            rtcAudioFrame.sampleRate = frame.sampleRate;
            rtcAudioFrame.samplesPerSec = frame.samplesPerSec;
        }
        return rtcAudioFrame;
    }

    /**
     * Wraps an RTC video sample as a push video frame. The sample is dereferenced directly, so it
     * must be non-null. Plane data, strides, size, rotation and the texture and GL context fields
     * are assigned one by one, with the RTC field names textureid and glContex mapped to textureId
     * and glContext.
     */
    public static AlivcLivePushVideoFrame toPushVideoFrame(AliRtcEngine.AliRtcVideoSample aliRtcVideoSample) {
        AlivcLivePushVideoFrame frame = new AlivcLivePushVideoFrame();
        frame.dataFrameY  = aliRtcVideoSample.dataFrameY;
        frame.dataFrameU  = aliRtcVideoSample.dataFrameU;
        frame.dataFrameV  = aliRtcVideoSample.dataFrameV;
        frame.data  = aliRtcVideoSample.data;
        // The pixel format is the only converted field. It goes through toPushImageFormat and
        // becomes null for formats that mapper does not know.
        frame.format  = toPushImageFormat(aliRtcVideoSample.format);
        frame.width  = aliRtcVideoSample.width;
        frame.height  = aliRtcVideoSample.height;
        frame.strideY  = aliRtcVideoSample.strideY;
        frame.strideU  = aliRtcVideoSample.strideU;
        frame.strideV  = aliRtcVideoSample.strideV;
        frame.rotate  = aliRtcVideoSample.rotate;
        frame.extraData  = aliRtcVideoSample.extraData;
        frame.textureId  = aliRtcVideoSample.textureid;
        frame.matrix  = aliRtcVideoSample.matrix;
        frame.glContext  = aliRtcVideoSample.glContex;
        return frame;
    }

    /**
     * Builds an RTC raw data frame from a push raw sample. The sample must be non-null, and all
     * fields except format are assigned directly, including crop edges, timestamp, file path,
     * texture id, transform matrix and both EGL contexts.
     */
    public static AliRtcEngine.AliRtcRawDataFrame toRtcRawDataFrame(AlivcLivePusherRawDataSample frame) {
        AliRtcEngine.AliRtcRawDataFrame aliRtcRawDataFrame = new AliRtcEngine.AliRtcRawDataFrame();
        // Format is converted through toRtcVideoFormat and is null when the push format has no RTC
        // counterpart.
        aliRtcRawDataFrame.format = toRtcVideoFormat(frame.format);
        aliRtcRawDataFrame.width = frame.width;
        aliRtcRawDataFrame.height = frame.height;
        aliRtcRawDataFrame.rotation = frame.rotation;
        aliRtcRawDataFrame.videoFrameLength = frame.videoFrameLength;
        aliRtcRawDataFrame.lineSize = frame.lineSize;
        aliRtcRawDataFrame.frame = frame.frame;
        aliRtcRawDataFrame.cropLeft = frame.cropLeft;
        aliRtcRawDataFrame.cropTop = frame.cropTop;
        aliRtcRawDataFrame.cropRight = frame.cropRight;
        aliRtcRawDataFrame.cropBottom = frame.cropBottom;
        aliRtcRawDataFrame.timestamp = frame.timestamp;
        aliRtcRawDataFrame.filePath = frame.filePath;
        aliRtcRawDataFrame.textureId = frame.textureId;
        aliRtcRawDataFrame.transformMatrix = frame.transformMatrix;
        aliRtcRawDataFrame.eglContext14 = frame.eglContext14;
        aliRtcRawDataFrame.eglContext10 = frame.eglContext10;
        return aliRtcRawDataFrame;
    }

    /**
     * Maps the six audio tap points, from raw capture through processed capture, publish, playback
     * and full mix to remote user. Null or unlisted values fall back to raw capture.
     */
    public static AliRtcEngine.AliRtcAudioSource toRtcAudioSource(AlivcLiveAudioSource audioSource) {
        if (audioSource == AlivcLiveAudioSource.CAPTURED) {
            return AliRtcEngine.AliRtcAudioSource.AliRtcAudioSourceCaptured;
        } else if (audioSource == AlivcLiveAudioSource.PROCESS_CAPTURED) {
            return AliRtcEngine.AliRtcAudioSource.AliRtcAudioSourceProcessCaptured;
        } else if (audioSource == AlivcLiveAudioSource.PUB) {
            return AliRtcEngine.AliRtcAudioSource.AliRtcAudioSourcePub;
        } else if (audioSource == AlivcLiveAudioSource.PLAYBACK) {
            return AliRtcEngine.AliRtcAudioSource.AliRtcAudioSourcePlayback;
        } else if (audioSource == AlivcLiveAudioSource.MIXED_ALL) {
            return AliRtcEngine.AliRtcAudioSource.AliRtcAudioSourceMixedAll;
        } else if (audioSource == AlivcLiveAudioSource.REMOTE_USER) {
            return AliRtcEngine.AliRtcAudioSource.AliRtcAudioSourceRemoteUser;
        }
        return AliRtcEngine.AliRtcAudioSource.AliRtcAudioSourceCaptured;
    }

    /**
     * Maps the two user-defined info flags. Only MIX_EXTERNAL_RENDER selects the render mask, and
     * everything else, null included, selects the capture mask.
     */
    public static AliRtcEngine.AliRtcAudioFrameObserverUserDefinedInfoBitMask toRtcUserDefinedInfoMask(
            AlivcLiveAudioFrameObserverUserDefinedInfoBitMask userDefinedInfo) {
        if (userDefinedInfo == AlivcLiveAudioFrameObserverUserDefinedInfoBitMask.MIX_EXTERNAL_CAPTURE) {
            return AliRtcEngine.AliRtcAudioFrameObserverUserDefinedInfoBitMask.AliRtcAudioFrameObserverUserDefinedInfoBitMaskMixExCapture;
        } else if (userDefinedInfo == AlivcLiveAudioFrameObserverUserDefinedInfoBitMask.MIX_EXTERNAL_RENDER) {
            return AliRtcEngine.AliRtcAudioFrameObserverUserDefinedInfoBitMask.AliRtcAudioFrameObserverUserDefinedInfoBitMaskMixExRender;
        }
        return AliRtcEngine.AliRtcAudioFrameObserverUserDefinedInfoBitMask.AliRtcAudioFrameObserverUserDefinedInfoBitMaskMixExCapture;
    }

    /**
     * Maps read-only, write-only and read-write observer modes. Null or unlisted modes fall back
     * to read-only.
     */
    public static AliRtcEngine.AliRtcAudioFrameObserverOperationMode toRtcObserverOperationMode(AlivcLiveAudioFrameObserverOperationMode mode) {
        if (mode == AlivcLiveAudioFrameObserverOperationMode.READ_ONLY) {
            return AliRtcEngine.AliRtcAudioFrameObserverOperationMode.AliRtcAudioDataObserverOperationModeReadOnly;
        } else if (mode == AlivcLiveAudioFrameObserverOperationMode.WRITE_ONLY) {
            return AliRtcEngine.AliRtcAudioFrameObserverOperationMode.AliRtcAudioDataObserverOperationModeWriteOnly;
        } else if (mode == AlivcLiveAudioFrameObserverOperationMode.READ_WRITE) {
            return AliRtcEngine.AliRtcAudioFrameObserverOperationMode.AliRtcAudioDataObserverOperationModeReadWrite;
        }
        return AliRtcEngine.AliRtcAudioFrameObserverOperationMode.AliRtcAudioDataObserverOperationModeReadOnly;
    }

    /**
     * Builds an RTC audio observer config by reusing the sample-rate, channel, mode and mask
     * mappers above, so their fallbacks apply here. With a null config, the new object keeps its
     * constructor defaults.
     */
    public static AliRtcEngine.AliRtcAudioFrameObserverConfig toRtcAudioFrameObserverConfig(AlivcLiveAudioFrameObserverConfig config) {
        AliRtcEngine.AliRtcAudioFrameObserverConfig observerConfig = new AliRtcEngine.AliRtcAudioFrameObserverConfig();
        if (config != null) {
            // Uses the general sample-rate mapper, so a null rate in the push config becomes 48000
            // Hz.
            observerConfig.sampleRate = toRtcAudioSampleRate(config.audioSampleRate);
            observerConfig.channels = toRtcAudioChannelNum(config.audioChannel);
            observerConfig.mode = toRtcObserverOperationMode(config.mode);
            // Only the numeric value of the mapped mask is stored, not the enum itself.
            observerConfig.userDefinedInfo = toRtcUserDefinedInfoMask(config.userDefinedInfo).getValue();
        }
        return observerConfig;
    }

    /**
     * Fills unset transcoding fields from the push config, mutating the passed config in place and
     * returning that same instance. Numeric fields count as unset when zero or negative, and enum
     * fields count as unset when null. Example: videoWidth 0 with a push width of 720 sets
     * videoWidth to 720 and logs "videoWidth: [0->720], ".
     */
    public static AlivcLiveTranscodingConfig fillTranscodingDefaults(AlivcLiveTranscodingConfig config,
                                                                     AlivcLivePushConfig pushConfig) {
        // Nothing is filled when either argument is null, and the original config, possibly null,
        // is returned unchanged.
        if (config == null || pushConfig == null) {
            return config;
        }
        // Collects one "field: [old->new]" entry per replaced value, so a single warning can
        // report every substitution.
        StringBuilder sb = new StringBuilder();
        // A width of zero or below is replaced with the push width. Positive values supplied by
        // the caller are never overridden.
        if (config.videoWidth <= 0) {
            int newValue = pushConfig.getWidth();
            sb.append("videoWidth: [").append(config.videoWidth).append("->").append(newValue).append("], ");
            config.videoWidth = newValue;
        }
        if (config.videoHeight <= 0) {
            int newValue = pushConfig.getHeight();
            sb.append("videoHeight: [").append(config.videoHeight).append("->").append(newValue).append("], ");
            config.videoHeight = newValue;
        }
        if (config.videoBitrate <= 0) {
            int newValue = pushConfig.getTargetVideoBitrate();
            sb.append("videoBitrate: [").append(config.videoBitrate).append("->").append(newValue).append("], ");
            config.videoBitrate = newValue;
        }
        // Frame rate and GOP are stored as enums, so the push config's values are converted
        // through fromValue. What fromValue returns for an unmatched number decides what ends up
        // here.
        if (config.videoFPS == null) {
            AlivcFpsEnum newValue = AlivcFpsEnum.fromValue(pushConfig.getFps());
            sb.append("videoFPS: [null->").append(newValue).append("], ");
            config.videoFPS = newValue;
        }
        if (config.videoGOP == null) {
            AlivcVideoEncodeGopEnum newValue = AlivcVideoEncodeGopEnum.fromValue(pushConfig.getVideoEncodeGop());
            sb.append("videoGOP: [null->").append(newValue).append("], ");
            config.videoGOP = newValue;
        }
        // The push config already holds the sample rate as an enum, so it is copied without
        // conversion.
        if (config.audioSampleRate == null) {
            AlivcAudioSampleRateEnum newValue = pushConfig.getAudioSampleRate();
            sb.append("audioSampleRate: [null->").append(newValue).append("], ");
            config.audioSampleRate = newValue;
        }
        // The channel count is converted from the push config's number through fromValue, in the
        // same way as frame rate and GOP.
        if (config.audioChannel == null) {
            AlivcAudioChannelEnum newValue = AlivcAudioChannelEnum.fromValue(pushConfig.getAudioChannels());
            sb.append("audioChannel: [null->").append(newValue).append("], ");
            config.audioChannel = newValue;
        }
        // Audio bitrate follows the same rule as the video numbers: zero or below is taken from
        // the push config.
        if (config.audioBitrate <= 0) {
            int newValue = pushConfig.getAudioBitRate();
            sb.append("audioBitrate: [").append(config.audioBitrate).append("->").append(newValue).append("], ");
            config.audioBitrate = newValue;
        }
        // The warning is written only when at least one field was replaced, so a fully specified
        // config logs nothing.
        if (sb.length() > 0) {
            AlivcLog.w(TAG, "transcoding config use default value from push config: " + sb);
        }
        return config;
    }

    /**
     * Maps the four local-audio mute modes, including the MAX sentinel. Null or unlisted modes
     * fall back to the default mute mode.
     */
    public static AliRtcEngine.AliRtcMuteLocalAudioMode toRtcMuteMode(AlivcLiveMuteLocalAudioMode mode) {
        if (mode == AlivcLiveMuteLocalAudioMode.DEFAULT) {
            return AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteAudioModeDefault;
        } else if (mode == AlivcLiveMuteLocalAudioMode.MUTE_ALL) {
            return AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteAllAudioMode;
        } else if (mode == AlivcLiveMuteLocalAudioMode.MUTE_ONLY_MIC) {
            return AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteOnlyMicAudioMode;
        } else if (mode == AlivcLiveMuteLocalAudioMode.MUTE_LOCAL_AUDIO_MAX) {
            return AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteLocalAudioMax;
        }
        return AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteAudioModeDefault;
    }

    /**
     * Renders an encoder configuration as a single log-friendly line. A null config gives an empty
     * string, and missing sub-objects are printed as blank values rather than causing an
     * exception.
     */
    public static String describeEncoderConfig(AliRtcEngine.AliRtcVideoEncoderConfiguration config) {
        if (config == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("AliRtcVideoEncoderConfiguration{");
        // Dimensions are omitted entirely when null. Otherwise they print as width x height, for
        // example 1280x720.
        if (config.dimensions != null) {
            sb.append("dimensions=" + config.dimensions.width + "x" + config.dimensions.height + ", ");
        }
        sb.append("frameRate=" + config.frameRate + ", ");
        sb.append("bitrate=" + config.bitrate + ", ");
        sb.append("minBitrate=" + config.minBitrate + ", ");
        sb.append("keyFrameInterval=" + config.keyFrameInterval + ", ");
        sb.append("forceStrictKeyFrameInterval=" + config.forceStrictKeyFrameInterval + ", ");
        // The mirror, orientation and rotation enums print their getValue() result, or nothing
        // when null. The name of each field is still printed, so the positions of the fields stay
        // recognisable.
        sb.append("mirrorMode=" + (config.mirrorMode != null ? config.mirrorMode.getValue() : "") + ", ");
        sb.append("orientationMode=" + (config.orientationMode != null ? config.orientationMode.getValue() : "") + ", ");
        sb.append("rotationMode=" + (config.rotationMode != null ? config.rotationMode.getValue() : "") + ", ");
        sb.append("}");
        return sb.toString();
    }
}
