/*
 * Declares engine-side enums and plain data holders, most of which have a same-shaped Alivc live
 * or player counterpart in this library. Most enums list the same choices in the same order, but
 * some add or drop a leading off or auto constant, so the same choice can sit at a different
 * ordinal. Constants here carry no numbers, except in the mirror mode, rotation and user-defined
 * info bit mask enums, whose getValue returns a fixed int.
 */
package com.alivc.rtc;

import android.view.View;

/**
 * The engine's public types. The engine itself is native and lives outside this library; only the
 * nested enums and data classes that the converters, the screen share and the listeners use are
 * declared here.
 */
public abstract class AliRtcEngine {

    /**
     * Values 0 to 3 follow the order of AlivcLiveVideoMirrorMode, so NO_MIRROR, BOTH_MIRROR,
     * ONLY_PREVIEW_MIRROR and ONLY_PUSH_MIRROR line up with 0, 1, 2 and 3.
     */
    public enum AliRtcVideoPipelineMirrorMode {
        AliRtcVideoPipelineMirrorModeNoMirror(0),
        AliRtcVideoPipelineMirrorModeBothMirror(1),
        AliRtcVideoPipelineMirrorModeOnlyPreviewMirror(2),
        AliRtcVideoPipelineMirrorModeOnlyPublishMirror(3);

        private final int value;

        AliRtcVideoPipelineMirrorMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * getValue is the angle in degrees, so value / 90 gives the quarter-turn count: 270 / 90 = 3,
     * the ordinal of ROTATION_270 in AlivcPreviewRotationEnum. AlivcLivePlayRotationMode has no 0
     * constant, so its 90 sits at ordinal 0.
     */
    public enum AliRtcRotationMode {
        AliRtcRotationMode_0(0),
        AliRtcRotationMode_90(90),
        AliRtcRotationMode_180(180),
        AliRtcRotationMode_270(270);

        private final int value;

        AliRtcRotationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Bits of AliRtcAudioFrameObserverConfig.userDefinedInfo.
     */
    public enum AliRtcAudioFrameObserverUserDefinedInfoBitMask {
        /**
         * The values are distinct powers of two, so they combine with |: both set gives 1 | 2 = 3,
         * and (info & 2) != 0 tests for the render bit.
         */
        AliRtcAudioFrameObserverUserDefinedInfoBitMaskMixExCapture(1),
        AliRtcAudioFrameObserverUserDefinedInfoBitMaskMixExRender(2);

        private final int value;

        AliRtcAudioFrameObserverUserDefinedInfoBitMask(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Only four levels; AlivcLivePushLogLevel has seven, so its All, Verbose and Debug have no
     * same-named constant here.
     */
    public enum AliRtcLogLevel {
        AliRtcLogLevelInfo,
        AliRtcLogLevelWarn,
        AliRtcLogLevelError,
        AliRtcLogLevelNone
    }

    /**
     * Auto comes first here, so Stretch, Fill and Clip sit one ordinal above
     * AlivcLivePlayRenderMode's Stretch, Fill and Crop.
     */
    public enum AliRtcRenderMode {
        AliRtcRenderModeAuto,
        AliRtcRenderModeStretch,
        AliRtcRenderModeFill,
        AliRtcRenderModeClip
    }

    /**
     * Mirror rendering for the front camera only, for all cameras, or for none.
     */
    public enum AliRtcRenderMirrorMode {
        AliRtcRenderMirrorModeOnlyFront,
        AliRtcRenderMirrorModeAllEnabled,
        AliRtcRenderMirrorModeAllDisable
    }

    /**
     * Same order as AlivcAudioSampleRateEnum: 16000, 32000, 44100 and 48000 at ordinals 0 to 3.
     */
    public enum AliRtcLiveTranscodingAudioSampleRate {
        AliRtcLiveTranscoding_HZ_16000,
        AliRtcLiveTranscoding_HZ_32000,
        AliRtcLiveTranscoding_HZ_44100,
        AliRtcLiveTranscoding_HZ_48000
    }

    /**
     * Crop comes first, so Fill is ordinal 1 here while AlivcLiveTranscodingCropModeFill is
     * ordinal 0.
     */
    public enum AliRtcLiveTranscodingCropMode {
        AliRtcLiveTranscodingCrop,
        AliRtcLiveTranscodingFill
    }

    /**
     * Thirteen device faults grouped by device: microphone first, then speaker, a general audio
     * fault, camera, display, and a general video fault.
     */
    public enum AliRtcEngineLocalDeviceExceptionType {
        AliEngineLocalDeviceExceptionTypeMicOpenFail,
        AliEngineLocalDeviceExceptionTypeMicInterrupt,
        AliEngineLocalDeviceExceptionTypeMicAuthFail,
        AliEngineLocalDeviceExceptionTypeMicNotAvailable,
        AliEngineLocalDeviceExceptionTypeSpeakerOpenFail,
        AliEngineLocalDeviceExceptionTypeSpeakerInterrupt,
        AliEngineLocalDeviceExceptionTypeSpeakerNotAvailable,
        AliEngineLocalDeviceExceptionTypeAudioDeviceException,
        AliEngineLocalDeviceExceptionTypeCameraOpenFail,
        AliEngineLocalDeviceExceptionTypeCameraInterrupt,
        AliEngineLocalDeviceExceptionTypeCameraAuthFail,
        AliEngineLocalDeviceExceptionTypeDisplayExecption,
        AliEngineLocalDeviceExceptionTypeVideoDeviceException
    }

    /**
     * Eight pixel byte layouts, followed by two texture kinds at ordinals 8 and 9.
     */
    public enum AliRtcVideoFormat {
        AliRtcVideoFormatBGR24,
        AliRtcVideoFormatRGB24,
        AliRtcVideoFormatARGB,
        AliRtcVideoFormatBGRA,
        AliRtcVideoFormatRGBA,
        AliRtcVideoFormatI420,
        AliRtcVideoFormatNV21,
        AliRtcVideoFormatNV12,
        AliRtcVideoFormatTexture2D,
        AliRtcVideoFormatTextureOES
    }

    /**
     * Origin comes first, so Audio and Video sit at ordinals 1 and 2, while
     * AlivcLiveMixStreamType's PURE_AUDIO and PURE_VIDEO are 0 and 1.
     */
    public enum AliRtcLiveTranscodingStreamType {
        AliRtcLiveTranscodingOrigin,
        AliRtcLiveTranscodingAudio,
        AliRtcLiveTranscodingVideo
    }

    /**
     * Same order as AlivcLiveMixSourceType: camera at 0 and screen at 1.
     */
    public enum AliRtcLiveTranscodingSourceType {
        AliRtcLiveTranscodingCamera,
        AliRtcLiveTranscodingShareScreen
    }

    /**
     * Six grades ending in disconnected; AlivcLiveNetworkQuality adds UNKNOWN after its
     * DISCONNECT, and UNKNOWN has no constant here.
     */
    public enum AliRtcNetworkQuality {
        AliRtcNetworkExcellent,
        AliRtcNetworkGood,
        AliRtcNetworkPoor,
        AliRtcNetworkBad,
        AliRtcNetworkVeryBad,
        AliRtcNetworkDisconnected
    }

    /**
     * Same order as AlivcAudioSampleRateEnum and the transcoding sample rates above.
     */
    public enum AliRtcAudioSampleRate {
        AliRtcAudioSampleRate_16000,
        AliRtcAudioSampleRate_32000,
        AliRtcAudioSampleRate_44100,
        AliRtcAudioSampleRate_48000
    }

    /**
     * Mono at 0 and stereo at 1, one less than AlivcAudioChannelEnum's counts of 1 and 2.
     */
    public enum AliRtcAudioNumChannel {
        AliRtcMonoAudio,
        AliRtcStereoAudio
    }

    /**
     * Three levels in the order of AlivcLiveRecordAudioQuality: low, middle and high.
     */
    public enum AliRtcAudioQuality {
        AliRtcAudioQualityLow,
        AliRtcAudioQualityMidium,
        AliRtcAudioQualityHigh
    }

    /**
     * Audio comes first here, while AlivcLiveRecordStreamType puts AUDIO_VIDEO first and
     * PURE_AUDIO second, so the two do not line up by ordinal.
     */
    public enum AliRtcRecordType {
        AliRtcRecordTypeAudio,
        AliRtcRecordTypeVideo
    }

    /**
     * AAC, WAV and MP4 in the same order as AlivcLiveRecordMediaFormat.
     */
    public enum AliRtcRecordFormat {
        AliRtcRecordFormatAAC,
        AliRtcRecordFormatWAV,
        AliRtcRecordFormatMP4
    }

    /**
     * Six profiles in the order of AlivcLiveAudioProfileQualityMode, from LOW through
     * STEREO_SUPER_HIGH.
     */
    public enum AliRtcAudioProfile {
        AliRtcEngineLowQualityMode,
        AliRtcEngineBasicQualityMode,
        AliRtcEngineHighQualityMode,
        AliRtcEngineStereoHighQualityMode,
        AliRtcEngineSuperHighQualityMode,
        AliRtcEngineStereoSuperHighQualityMode
    }

    /**
     * Six audio scenarios, with the default mode at ordinal 0.
     */
    public enum AliRtcAudioScenario {
        AliRtcSceneDefaultMode,
        AliRtcSceneEducationMode,
        AliRtcSceneMediaMode,
        AliRtcSceneMusicMode,
        AliRtcSceneChatroomMode,
        AliRtcSceneKtvMode
    }

    /**
     * Four tracks in the order of AlivcLivePlayAudioStreamType: none, mic, dual and both.
     */
    public enum AliRtcAudioTrack {
        AliRtcAudioTrackNo,
        AliRtcAudioTrackMic,
        AliRtcAudioTrackDual,
        AliRtcAudioTrackBoth
    }

    /**
     * Same order as AlivcLiveCameraCaptureOutputPreference: auto, performance and preview.
     */
    public enum AliRtcCaptureOutputPreference {
        ALIRTC_CAPTURER_OUTPUT_PREFERENCE_AUTO,
        ALIRTC_CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE,
        ALIRTC_CAPTURER_OUTPUT_PREFERENCE_PREVIEW
    }

    /**
     * Camera at 0 and screen at 1, as in AlivcLivePlayVideoStreamType.
     */
    public enum AliRtcVideoTrack {
        AliRtcVideoTrackCamera,
        AliRtcVideoTrackScreen
    }

    /**
     * A single source type, for screen share.
     */
    public enum AliRtcVideoSourceType {
        AliRTCSdkVideoSourceScreenShareType
    }

    /**
     * Same three profiles in the order of AlivcLiveChannelProfile.
     */
    public enum AliRTCSdkChannelProfile {
        AliRTCSdkCommunication,
        AliRTCSdkInteractiveLive,
        AliRTCSdkInteractiveWithLowLatencyLive
    }

    /**
     * This enum starts with an off constant, so each mode sits one ordinal higher than in
     * AlivcLivePushAudioEffectVoiceChangeMode: Oldman is 1 here, while SOUND_EFFECT_OLD_MAN is 0
     * there.
     */
    public enum AliRtcAudioEffectVoiceChangerMode {
        AliRtcSdk_AudioEffect_Voice_Changer_OFF,
        AliRtcSdk_AudioEffect_Voice_Changer_Oldman,
        AliRtcSdk_AudioEffect_Voice_Changer_Babyboy,
        AliRtcSdk_AudioEffect_Voice_Changer_Babygirl,
        AliRtcSdk_AudioEffect_Voice_Changer_Robot,
        AliRtcSdk_AudioEffect_Voice_Changer_Daimo,
        AliRtcSdk_AudioEffect_Voice_Changer_Ktv,
        AliRtcSdk_AudioEffect_Voice_Changer_Echo
    }

    /**
     * An off constant leads here too, so Vocal_I is ordinal 1, while REVERB_VOCAL_I is 0 in
     * AlivcLivePushAudioEffectReverbMode, and Church_Hall is 8 against 7.
     */
    public enum AliRtcAudioEffectReverbMode {
        AliRtcSdk_AudioEffect_Reverb_Off,
        AliRtcSdk_AudioEffect_Reverb_Vocal_I,
        AliRtcSdk_AudioEffect_Reverb_Vocal_II,
        AliRtcSdk_AudioEffect_Reverb_Bathroom,
        AliRtcSdk_AudioEffect_Reverb_Small_Room_Bright,
        AliRtcSdk_AudioEffect_Reverb_Small_Room_Dark,
        AliRtcSdk_AudioEffect_Reverb_Medium_Room,
        AliRtcSdk_AudioEffect_Reverb_Large_Room,
        AliRtcSdk_AudioEffect_Reverb_Church_Hall
    }

    /**
     * Same four steps as AlivcLiveAudioEffectBeautifyMode, with off first and max last.
     */
    public enum AliRtcAudioEffectBeautifyMode {
        AliRtcSdk_AudioEffect_Beautify_Off,
        AliRtcSdk_AudioEffect_Beautify_Magnetic,
        AliRtcSdk_AudioEffect_Beautify_Fresh,
        AliRtcSdk_AudioEffect_Beautify_Mode_Max
    }

    /**
     * Ten equalizer bands, each roughly double the one before, from 31 Hz at ordinal 0 to 16 kHz
     * at ordinal 9.
     */
    public enum AliRtcAudioEffectEqualizationBandFrequency {
        AliRtcSdk_AudioEffect_EqualizationBand31,
        AliRtcSdk_AudioEffect_EqualizationBand62,
        AliRtcSdk_AudioEffect_EqualizationBand125,
        AliRtcSdk_AudioEffect_EqualizationBand250,
        AliRtcSdk_AudioEffect_EqualizationBand500,
        AliRtcSdk_AudioEffect_EqualizationBand1K,
        AliRtcSdk_AudioEffect_EqualizationBand2K,
        AliRtcSdk_AudioEffect_EqualizationBand4K,
        AliRtcSdk_AudioEffect_EqualizationBand8K,
        AliRtcSdk_AudioEffect_EqualizationBand16K
    }

    /**
     * Same eight parameters in the order of AlivcLiveAudioEffectReverbParamType.
     */
    public enum AliRtcAudioEffectReverbParamType {
        AliRtcSdk_AudioEffect_Reverb_Room_Size,
        AliRtcSdk_AudioEffect_Reverb_Pre_Delay,
        AliRtcSdk_AudioEffect_Reverb_Reverberance,
        AliRtcSdk_AudioEffect_Reverb_Hf_Damping,
        AliRtcSdk_AudioEffect_Reverb_Tone_Low,
        AliRtcSdk_AudioEffect_Reverb_Tone_High,
        AliRtcSdk_AudioEffect_Reverb_Dry_Gain,
        AliRtcSdk_AudioEffect_Reverb_Wet_Gain
    }

    /**
     * Same six states in the order of AlivcLiveConnectionStatus.
     */
    public enum AliRtcConnectionStatus {
        AliRtcConnectionStatusInit,
        AliRtcConnectionStatusDisconnected,
        AliRtcConnectionStatusConnecting,
        AliRtcConnectionStatusConnected,
        AliRtcConnectionStatusReconnecting,
        AliRtcConnectionStatusFailed
    }

    /**
     * Reasons a connection status changed, with a dummy reason first at ordinal 0.
     */
    public enum AliRtcConnectionStatusChangeReason {
        AliRtcConnectionChangedDummyReason,
        AliRtcConnectionMediaPathChanged,
        AliRtcConnectionSignalingHeartbeatTimeout,
        AliRtcConnectionSignalingHeartbeatAlive,
        AliRtcConnectionSignalingHttpDnsResolved,
        AliRtcConnectionSignalingHttpDnsFailure,
        AliRtcConnectionSignalingGslbFailure,
        AliRtcConnectionSignalingGslbSucccess,
        AliRtcConnectionSignalingJoinRoomFailure,
        AliRtcConnectionSignalingJoinRoomSuccess,
        AliRtcConnectionSignalingLeaveRoom,
        AliRtcConnectionSignalingConnecting,
        AliRtcConnectionChangedNetworkInterrupted
    }

    /**
     * Same four states in the order of AlivcLiveSubscribeState.
     */
    public enum AliRtcSubscribeState {
        AliRtcStatsSubscribeIdle,
        AliRtcStatsNoSubscribe,
        AliRtcStatsSubscribing,
        AliRtcStatsSubscribed
    }

    /**
     * Same three reasons in the order of AlivcLiveUserOfflineReason.
     */
    public enum AliRtcUserOfflineReason {
        AliRtcUserOfflineQuit,
        AliRtcUserOfflineDropped,
        AliRtcUserOfflineBecomeAudience
    }

    /**
     * Twelve vendors in the order of AlivcLiveVideoCodecManufacturer, ending with unknown.
     */
    public enum AliRtcVideoCodecManufacturer {
        AliRtcVideoCodecManufactureropenH264,
        AliRtcVideoCodecManufacturerX264,
        AliRtcVideoCodecManufacturerX265,
        AliRtcVideoCodecManufacturerS265,
        AliRtcVideoCodecManufacturerFFMPEG,
        AliRtcVideoCodecManufacturerQsvIntel,
        AliRtcVideoCodecManufacturerNvidia,
        AliRtcVideoCodecManufacturerAMD,
        AliRtcVideoCodecManufacturerMicrosoft,
        AliRtcVideoCodecManufacturerVideoToolbox,
        AliRtcVideoCodecManufacturerMediaCodec,
        AliRtcVideoCodecManufacturerUnknown
    }

    /**
     * Same four states in the order of AlivcLivePublishState.
     */
    public enum AliRtcPublishState {
        AliRtcStatsPublishIdle,
        AliRtcStatsNoPublish,
        AliRtcStatsPublishing,
        AliRtcStatsPublished
    }

    /**
     * Same six sources in the order of AlivcLiveAudioSource.
     */
    public enum AliRtcAudioSource {
        AliRtcAudioSourceCaptured,
        AliRtcAudioSourceProcessCaptured,
        AliRtcAudioSourcePub,
        AliRtcAudioSourcePlayback,
        AliRtcAudioSourceMixedAll,
        AliRtcAudioSourceRemoteUser
    }

    /**
     * Same three modes in the order of AlivcLiveAudioFrameObserverOperationMode.
     */
    public enum AliRtcAudioFrameObserverOperationMode {
        AliRtcAudioDataObserverOperationModeReadOnly,
        AliRtcAudioDataObserverOperationModeWriteOnly,
        AliRtcAudioDataObserverOperationModeReadWrite
    }

    /**
     * Same four modes in the order of AlivcLiveMuteLocalAudioMode, with the max constant last.
     */
    public enum AliRtcMuteLocalAudioMode {
        AliRtcMuteAudioModeDefault,
        AliRtcMuteAllAudioMode,
        AliRtcMuteOnlyMicAudioMode,
        AliRtcMuteLocalAudioMax
    }

    /**
     * Screen share with audio and video, with only audio, or with only video.
     */
    public enum AliRtcScreenShareMode {
        AliRtcScreenShareAllMode,
        AliRtcScreenShareOnlyAudioMode,
        AliRtcScreenShareOnlyVideoMode
    }

    /**
     * The canvas holds just an Android View, which is null until set.
     */
    public static class AliRtcVideoCanvas {
        public View view;
    }

    /**
     * Same five fields as AlivcLiveAudioEffectConfig.
     */
    public static class AliRtcAudioEffectConfig {
        public boolean needPublish;
        public int loopCycles;
        public int startPosMs;
        public int publishVolume;
        public int playoutVolume;
    }

    /**
     * Same five fields as AlivcLivePushExternalAudioStreamConfig.
     */
    public static class AliRtcExternalAudioStreamConfig {
        public int channels;
        public int sampleRate;
        public int playoutVolume;
        public int publishVolume;
        public int publishStream;
    }

    /**
     * Same seven fields as AlivcLivePushAudioFrame.
     */
    public static class AliRtcAudioFrame {
        public long dataPtr;
        public byte[] data;
        public int numSamples;
        public int bytesPerSample;
        public int numChannels;
        public int sampleRate;
        public int samplesPerSec;
    }

    /**
     * Same fields as AlivcLivePushVideoFrame, except that format is typed as AliRtcVideoFormat and
     * the texture and context fields are named textureid and glContex.
     */
    public static class AliRtcVideoSample {
        public long dataFrameY;
        public long dataFrameU;
        public long dataFrameV;
        public byte[] data;
        public AliRtcVideoFormat format;
        public int width;
        public int height;
        public int strideY;
        public int strideU;
        public int strideV;
        public int rotate;
        public byte[] extraData;
        public int textureid;
        public float[] matrix;
        public long glContex;
    }

    /**
     * Same fields as AlivcLivePusherRawDataSample, except that format is typed as
     * AliRtcVideoFormat.
     */
    public static class AliRtcRawDataFrame {
        public AliRtcVideoFormat format;
        public int width;
        public int height;
        public int rotation;
        public int videoFrameLength;
        public int[] lineSize;
        public byte[] frame;
        public int cropLeft;
        public int cropTop;
        public int cropRight;
        public int cropBottom;
        public long timestamp;
        public String filePath;
        public int textureId;
        public float[] transformMatrix;
        /**
         * Two EGL context slots, one per Android EGL API: android.opengl for EGL14 and
         * javax.microedition.khronos for EGL10.
         */
        public android.opengl.EGLContext eglContext14;
        public javax.microedition.khronos.egl.EGLContext eglContext10;
    }

    /**
     * Unlike AlivcLiveAudioFrameObserverConfig, userDefinedInfo here is a plain int that can hold
     * several AliRtcAudioFrameObserverUserDefinedInfoBitMask values ORed together.
     */
    public static class AliRtcAudioFrameObserverConfig {
        public AliRtcAudioSampleRate sampleRate;
        public AliRtcAudioNumChannel channels;
        public AliRtcAudioFrameObserverOperationMode mode;
        public int userDefinedInfo;
    }

    public static class AliRtcVideoDimensions {
        public int width;
        public int height;
    }

    /**
     * dimensions is a reference that starts null, so set it before reading its width or height;
     * both rotation fields use AliRtcRotationMode, whose getValue gives degrees.
     */
    public static class AliRtcVideoEncoderConfiguration {
        public AliRtcVideoDimensions dimensions;
        public int frameRate;
        public int bitrate;
        public int minBitrate;
        public int keyFrameInterval;
        public boolean forceStrictKeyFrameInterval;
        public AliRtcVideoPipelineMirrorMode mirrorMode;
        public AliRtcRotationMode orientationMode;
        public AliRtcRotationMode rotationMode;
    }

    /**
     * This enum and the ones after it, down to AliRtcEngineLocalDeviceType, declare no constants,
     * so a variable of any of these types can only hold null.
     */
    public enum AliRtcVideoEncodedFrameType {
    }

    public enum AliRtcVideoStreamType {
    }

    public enum AliRtcVideoState {
    }

    public enum AliRtcVideoReason {
    }

    public enum AliRtcAudioRouteType {
    }

    public enum AliRtcAudioAccompanyStateCode {
    }

    public enum AliRtcAudioAccompanyErrorCode {
    }

    public enum AliEngineLiveTranscodingErrorCode {
    }

    public enum AliRTCSdkClientRole {
    }

    public enum AliRtcLiveTranscodingState {
    }

    public enum AliRtcTrascodingPublishTaskStatus {
    }

    public enum AliRtcEngineLocalDeviceType {
    }

    /**
     * This class and the rest down to the end declare no fields, so an instance carries nothing
     * beyond its type.
     */
    public static class AliRtcStats {
    }

    public static class AliRtcLocalAudioStats {
    }

    public static class AliRtcLocalVideoStats {
    }

    public static class AliRtcRemoteAudioStats {
    }

    public static class AliRtcRemoteVideoStats {
    }

    public static class AliRtcDataChannelMsg {
    }

    public static class AliRtcAudioFileInfo {
    }

    public static class AlirtcNetworkQualityProbeResult {
    }

    /**
     * Like the classes above it, this one has no fields.
     */
    public static class AliRtcVideoExternalEncoderParameter {
    }
}
