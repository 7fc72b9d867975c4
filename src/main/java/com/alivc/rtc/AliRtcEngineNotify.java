package com.alivc.rtc;

import com.alivc.rtc.AliRtcEngine.AliRtcAudioRouteType;
import com.alivc.rtc.AliRtcEngine.AliRtcAudioTrack;
import com.alivc.rtc.AliRtcEngine.AliRtcDataChannelMsg;
import com.alivc.rtc.AliRtcEngine.AliRtcLocalAudioStats;
import com.alivc.rtc.AliRtcEngine.AliRtcLocalVideoStats;
import com.alivc.rtc.AliRtcEngine.AliRtcRemoteAudioStats;
import com.alivc.rtc.AliRtcEngine.AliRtcRemoteVideoStats;
import com.alivc.rtc.AliRtcEngine.AliRtcStats;
import com.alivc.rtc.AliRtcEngine.AliRtcUserOfflineReason;
import com.alivc.rtc.AliRtcEngine.AliRtcVideoReason;
import com.alivc.rtc.AliRtcEngine.AliRtcVideoState;
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack;

/**
 * SDK的回调类
 */
@Visible
public abstract class AliRtcEngineNotify {

    /**
     * 远程用户上线通知
     * @param uid     用户ID
     * @param elapsed 从各端进房开始，到该用户进房的时间（ms）
     */
    public void onRemoteUserOnLineNotify(String uid, int elapsed) {

    }

    /**
     * 远程用户下线通知
     *
     * @param uid    用户ID
     * @param reason 原因
     */
    public void onRemoteUserOffLineNotify(String uid, AliRtcUserOfflineReason reason) {

    }

    /**
     * 用户音视频订阅通知
     *
     * @param uid   用户ID
     * @param audio 音频
     * @param video 视频
     */
    public void onRemoteTrackAvailableNotify(String uid, AliRtcAudioTrack audio, AliRtcVideoTrack video) {

    }

    /**
     * 订阅用户（uid）视频流后通知第一帧画面创建完成。
     *
     * @param uid        用户ID
     * @param track      视频流类型
     * @param width      视频分辨率宽度
     * @param height     视频分辨率高度
     * @param elapsed    开始订阅视频流到此事件回调的时间，ms
     */
    public void onFirstRemoteVideoFrameDrawn(String uid, AliRtcVideoTrack track, int width, int height, int elapsed) {

    }

    /**
     * 设置本地渲染窗口后，该回调方法在第一帧视频帧绘制时被触发。
     *
     * @param width    视频流宽（px）
     * @param height   视频流高（px）
     * @param elapsed  从加入频道到该回调触发的时间（ms）
     */
    public void onFirstLocalVideoFrameDrawn(int width, int height, int elapsed) {

    }

    /**
     *接收到用户首帧视频回调
     */
    public void onFirstVideoFrameReceived(final String uid, AliRtcVideoTrack track, int elapsed){

    }

    /**
     * 回调首帧视频数据发送
     *
     * @param uid    用户ID
     * @param track 流类型
     * @param elapsed 时间
     */
    public void onFirstVideoPacketSent(String uid, AliRtcVideoTrack track, int elapsed) {

    }

    /**
     * 回调首帧音频数据发送
     *
     * @param uid    用户ID
     * @param elapsed 时间
     */
    public void onFirstAudioPacketSent(String uid, int elapsed) {

    }

    /**
     * 回调首帧音频数据发送
     *
     * @param uid    用户ID
     * @param elapsed 时间
     */
    public void onFirstAudioPacketSent(String uid, AliRtcAudioTrack aliRtcAudioTrack,int elapsed) {

    }

    /**
     * 回调首帧视频包接收
     *
     * @param uid    用户ID
     * @param track 流类型
     * @param elapsed 时间
     */
    public void onFirstVideoPacketReceived(String uid, AliRtcVideoTrack track, int elapsed) {

    }

    /**
     * 回调首帧音频包接收
     *
     * @param uid    用户ID
     * @param elapsed 时间
     */
    public void onFirstAudioPacketReceived(String uid, int elapsed) {

    }


    /**
     * 回调首帧音频包接收
     *
     * @param uid    用户ID
     * @param aliRtcAudioTrack 流类型
     * @param elapsed 时间
     */
    public void onFirstAudioPacketReceived(String uid, AliRtcAudioTrack aliRtcAudioTrack,int elapsed) {

    }

    /**
     * 回调首帧音频数据解码
     *
     * @param uid    用户ID
     * @param elapsed 时间
     */
    public void onFirstRemoteAudioDecoded(String uid, int elapsed) {

    }

    /**
     * 回调首帧音频数据解码
     *
     * @param uid    用户ID
     * @param aliRtcAudioTrack aliRtcAudioTrack
     * @param elapsed 时间
     */
    public void onFirstRemoteAudioDecoded(String uid,AliRtcAudioTrack aliRtcAudioTrack, int elapsed) {

    }

    /**
     * 频道结束通知
     *
     * @param status 状态码
     */
    public void onBye(int status) {

    }

    /**
     * 定期返回频道的质量统计数据
     *
     * @param stats 频道的质量统计数据
     */
    public void onAliRtcStats(AliRtcStats stats) {

    }
    /**
     * 用户静音通知
     *
     * @param uid    用户ID
     * @param muted  为true则为静音，否则取消静音
     */
    public void onUserAudioMuted(String uid, boolean muted) {

    }

    /**
     * 用户视频停止发送视频数据通知
     *
     * @param uid    用户ID
     * @param muted  为true则停止通知，否则取消停止通知
     */
    public void onUserVideoMuted(String uid, boolean muted) {

    }

    /**
     * 远程用户视频可用通知
     *
     * @param uid    用户ID
     * @param available 是否有效
     */
    public void onUserVideoEnabled(String uid, boolean available) {

    }

    /**
     * 通知用户音频播放被中断
     *
     * @param uid 用户ID
     */
    public void onUserAudioInterruptedBegin(String uid) {

    }

    /**
     * 通知用户音频播放被恢复
     *
     * @param uid 用户ID
     */
    public void onUserAudioInterruptedEnded(String uid) {

    }

    /**
     * 用户会失去Active状态的通知
     *
     * @param uid 用户ID
     */
    public void onUserWillResignActive(String uid) {

    }

    /**
     * 用户会恢复Active状态的通知
     *
     * @param uid 用户ID
     */
    public void onUserWillBecomeActive(String uid) {

    }


    /**
     *音频混音文件播放状态变更回调
     *@param currentStatus 当前状态信息。参考{@link AliRtcEngine.AliRtcAudioAccompanyStateCode}
     *@param error 错误信息{@link AliRtcEngine.AliRtcAudioAccompanyErrorCode}
     */
    public void onAudioAccompanyStateChanged(AliRtcEngine.AliRtcAudioAccompanyStateCode currentStatus,
                                             AliRtcEngine.AliRtcAudioAccompanyErrorCode error){

    }

    /**
     *音频混音文件信息回调
     *@param audioFileInfo 当前状态信息。参考{@link AliRtcEngine.AliRtcAudioFileInfo}
     *@param error 错误信息{@link AliRtcEngine.AliRtcAudioAccompanyErrorCode}
     */
    public void onAudioFileInfo(AliRtcEngine.AliRtcAudioFileInfo audioFileInfo ,
                                AliRtcEngine.AliRtcAudioAccompanyErrorCode error){

    }

    /**
     * 远端音频混音开始回调
     * @param remoteUser 远端用户id
     */
    public void onRemoteAudioAccompanyStarted(String remoteUser){

    }

    /**
     * 远端音频混音结束回调
     * @param remoteUser 远端用户id
     */
    public void onRemoteAudioAccompanyFinished(String remoteUser){

    }

    /**
     * 音效播放结束回调
     *
     * @param soundId 音效文件的ID
     */
    public void onAudioEffectFinished( int soundId){

    }

    /**
     * 视频分辨率变更回调事件
     * @param uid 用户ID
     * @param videoTrack 视频流
     * @param videoWidth  视频宽度变更
     * @param videoHeight 视频高度变更
     */
    public void onVideoResolutionChanged(String uid, AliRtcVideoTrack videoTrack, int videoWidth, int videoHeight){

    }

    /**
     * 本地录制音频/视频回调
     * @param event 录音/视频事件
     * @param file 录音/视频文件
     */
    public  void onMediaRecordEvent(int event, String file){

    }
    /**
     * 视频数据统计周期内的视频统计信息
     *
     * @param stats 视频统计回调
     */
    public void onRtcLocalVideoStats(AliRtcLocalVideoStats stats) {

    }

    /**
     * 视频数据统计周期内的视频统计信息
     *
     * @param stats 视频统计回调
     */
    public void onRtcRemoteVideoStats(AliRtcRemoteVideoStats stats){

    }

    /**
     * 音频数据统计周期内的音频统计信息
     *
     * @param stats 音频统计回调
     */
    public void onRtcRemoteAudioStats(AliRtcRemoteAudioStats stats){

    }

    /**
     * 音频数据统计周期内的音频统计信息
     *
     * @param stats 音频统计回调
     */
    public void onRtcLocalAudioStats(AliRtcLocalAudioStats stats) {

    }

    /**
     * 通知已经成功接收远端拓展数据
     *
     * @param uid uid
     * @param type 远端拓展数据key
     * @param data 远端拓展数据data
     */
    public void onMediaExtensionMsgReceived(String uid, int type, byte[] data) {

    }

    /**
     * 回调函数 远端用户发送的消息（字符串方式）
     *
     * @param uid 用户ID
     * @param msg 用户发送的消息内容
     */
    @Deprecated
    public void onUplinkChannelMessage(int length, String uid, String msg) {

    }

    /**
     * 通知音频焦点变化
     * @param focusChange 焦点变化 {@link android.media.AudioManager}
     */
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * 通知音频路由变化
     * @param routeType 音频路由变化
     */
    public void onAudioRouteChanged(AliRtcAudioRouteType routeType) {
    }

    /**
     * 通知字幕
     *
     * @param uid 用户id
     * @param totalText 字幕总内容
     * @param deltaText 本次通知新增字幕
     */
    @Deprecated
    public void onMessage(String uid, String totalText, String deltaText) {

    }

    /**
     * 转发到单个频道流状态更变回调
     * @param state   跨频道转发状态
     * @param errMsg  状态错误码
     */
    public void onChannelRelayStateChanged(int state, int errMsg, String stats) {

    }

    /**
     * 转发到单个频道事件回调
     *
     * @param event 跨频道事件
     */
    public void onChannelRelayEvent(int event) {

    }
    /**
     * 远端用户视频状态改变的回调
     *
     * @param uid 远端用户ID
     * @param track 远端用户视频流类型
     * @param videoState 远端用户视频状态，请参考AliRtcVideoState
     * @param reason 远端用户视频状态更变的原因，请参考AliRtcVideoReason
     */
    public void onRemoteVideoChanged(String uid, AliRtcVideoTrack track, AliRtcVideoState videoState,AliRtcVideoReason reason) {

    }

    /**
     * 当前使用的鉴权信息（token）即将过期
     */
    public void onAuthInfoWillExpire(){

    }

    /**
     * 当前使用的鉴权信息（token）过期通知
     */
    public void onAuthInfoExpired(){

    }

    /**
     * CALLED_API
     * @param result API返回码.
     * @param callName API方法名.
     */
    public void onCalledApiExecuted(int result, String callName, String data){

    }

    /**
     * 通知收到远端用户通过数据流建立的数据通道
     *
     * @param userId 远端用户ID
     */
    public void onRemoteUserSubscribedDataChannel(String userId){

    }


    /**
     * 用户发送的消息（字符串方式）
     *
     * @param userId 用户ID
     * @param msg 用户发送的消息内容
     */
    public void onDataChannelMessage(String userId, AliRtcDataChannelMsg msg){

    }

}
