/*
 * Audio frame observer settings: frame sample rate and channels, the read or write mode, and a
 * single user-defined info flag rather than a combined bit mask.
 */
package com.alivc.live.pusher;

import com.alivc.live.annotations.AlivcLiveAudioFrameObserverOperationMode;
import com.alivc.live.annotations.AlivcLiveAudioFrameObserverUserDefinedInfoBitMask;

public class AlivcLiveAudioFrameObserverConfig {
    public AlivcAudioSampleRateEnum audioSampleRate;
    public AlivcAudioChannelEnum audioChannel;
    public AlivcLiveAudioFrameObserverOperationMode mode;
    public AlivcLiveAudioFrameObserverUserDefinedInfoBitMask userDefinedInfo;
}
