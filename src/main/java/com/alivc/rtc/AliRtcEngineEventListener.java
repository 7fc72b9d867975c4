package com.alivc.rtc;

import android.graphics.Bitmap;

import com.alivc.rtc.AliRtcEngine.AliEngineLiveTranscodingErrorCode;
import com.alivc.rtc.AliRtcEngine.AliRTCSdkClientRole;
import com.alivc.rtc.AliRtcEngine.AliRtcAudioTrack;
import com.alivc.rtc.AliRtcEngine.AliRtcConnectionStatus;
import com.alivc.rtc.AliRtcEngine.AliRtcConnectionStatusChangeReason;
import com.alivc.rtc.AliRtcEngine.AliRtcEngineLocalDeviceExceptionType;
import com.alivc.rtc.AliRtcEngine.AliRtcEngineLocalDeviceType;
import com.alivc.rtc.AliRtcEngine.AliRtcLiveTranscodingState;
import com.alivc.rtc.AliRtcEngine.AliRtcNetworkQuality;
import com.alivc.rtc.AliRtcEngine.AliRtcPublishState;
import com.alivc.rtc.AliRtcEngine.AliRtcStats;
import com.alivc.rtc.AliRtcEngine.AliRtcSubscribeState;
import com.alivc.rtc.AliRtcEngine.AliRtcTrascodingPublishTaskStatus;
import com.alivc.rtc.AliRtcEngine.AliRtcVideoEncodedFrameType;
import com.alivc.rtc.AliRtcEngine.AliRtcVideoExternalEncoderParameter;
import com.alivc.rtc.AliRtcEngine.AliRtcVideoStreamType;
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack;

/**
 * SDK的回调类
 */
@Visible
public abstract class AliRtcEngineEventListener {

    /**
     * 本地用户加入频道回调（废弃）
     *
     * @param result      加入频道的结果，0表示成功
     * @param channel     频道ID
     * @param elapsed     从加入频道到回调花费的时间，ms
     */
    @Deprecated
    public void onJoinChannelResult(int result, String channel, int elapsed){}

    /**
     * 本地用户加入频道回调
     *
     * @param result      加入频道的结果，0表示成功
     * @param channel     频道ID
     * @param userId      用户ID
     * @param elapsed     从加入频道到回调花费的时间，ms
     */
    public void onJoinChannelResult(int result, String channel, String userId, int elapsed){}

    /**
     *  推流信令结果回调
     */
    @Deprecated
    public void onLiveStreamingSignalingResult(int result){}

    /**
     * 本地用户离开视频频道回调
     *
     * @param result 离开频道的结果
     * @param stats 统计信息结构体
     */
    public void onLeaveChannelResult(int result, AliRtcStats stats){}

    /**
     * 通知语音发布状态改变
     *
     * @param oldState  旧发布状态
     * @param newState  新发布状态
     * @param error     发生错误码
     * @param stats     当前音频统计
     */
    public void onAudioPublishStateChanged(final AliRtcPublishState oldState, final AliRtcPublishState newState, int error, final String stats) {

    }

    /**
     * 通知语音发布状态改变
     *
     * @param track     音频输入路数
     * @param oldState  旧发布状态
     * @param newState  新发布状态
     * @param error     发生错误码
     * @param stats     当前音频统计
     */
    public void onAudioPublishStateChanged(final AliRtcAudioTrack track, final AliRtcPublishState oldState, final AliRtcPublishState newState, int error, final String stats) {

    }

    /**
     * 通知视频发布状态改变
     *
     * @param oldState  旧发布状态
     * @param newState  新发布状态
     * @param error     发生错误码
     * @param stats     当前视频统计
     */
    public void onVideoPublishStateChanged(final AliRtcPublishState oldState, final AliRtcPublishState newState, int error, final String stats) {

    }

    /**
     * 通知双流发布状态改变
     *
     * @param oldState  旧发布状态
     * @param newState  新发布状态
     * @param error     发生错误码
     * @param stats     当前视频统计
     */
    public  void onDualStreamPublishStateChanged(final AliRtcPublishState oldState, final AliRtcPublishState newState,int error, final String stats){

    }

    /**
     * 通知屏幕共享发布状态改变
     *
     * @param oldState  旧发布状态
     * @param newState  新发布状态
     * @param error     发生错误码
     * @param stats     当前视频统计
     */
    public  void onScreenSharePublishStateChanged(final AliRtcPublishState oldState, final AliRtcPublishState newState,int error, final String stats){

    }

    /**
     * 直播推流结果回调
     *
     * @param url 进行直播推流的url
     * @param error 结果码
     */
    public void onPublishStreamByRtsUrlResult(final String url, int error){}

    /**
     * 直播停止推流结果回调
     *
     * @param url 进行直播推流的url
     * @param error 结果码
     */
    public void onStopPublishStreamByRtsUrlResult(final String url, int error){
    }

    /**
     * 订阅直播流结果回调
     *
     * @param url 订阅直播流的url
     * @param error 订阅是否成功的返回值
     */
    public void onSubscribeStreamByRtsUrlResult(final String url, int error){}

    /**
     * 停止订阅直播流结果回调
     *
     * @param url 停止订阅直播流的url
     * @param error 返回值
     */
    public void onStopSubscribeStreamByRtsUrlResult(final String url, int error){}


    /**
     * 超出订阅限制的回调
     *
     * @param url 订阅的url
     * @param uuid 交互id
     */
    public void onSubscribedRtsStreamBeyondLimit(final String url, final String uuid){}

    /**
     * 暂停推流返回
     *
     * @param url 暂停推流的url
     * @param error 暂停返回值
     */
    public  void onPauseRtsStreamResult(final  String url, int error){

    }

    /**
     * 恢复推流返回
     *
     * @param url 恢复推流的url
     * @param error 恢复返回值
     */
    public  void onResumeRtsStreamResult(final  String url,int error){

    }

    /**
     * 通知语音订阅状态改变
     *
     * @param userId    远端用户ID
     * @param oldState  旧订阅状态
     * @param newState  新订阅状态
     * @param elapsed   发生错误码
     * @param stats     当前音频统计
     */
    public void onAudioSubscribeStateChanged(final String userId, final AliRtcSubscribeState oldState, final AliRtcSubscribeState newState,int elapsed,final String stats){

    }

    /**
     * 通知语音订阅状态改变
     *
     * @param userId    远端用户ID
     * @param track     音频输入路数
     * @param oldState  旧订阅状态
     * @param newState  新订阅状态
     * @param elapsed   发生错误码
     * @param stats     当前音频统计
     */
    public void onAudioSubscribeStateChanged(final String userId, final AliRtcAudioTrack track, final AliRtcSubscribeState oldState, final AliRtcSubscribeState newState,int elapsed,final String stats){

    }

    /**
     * 通知视频订阅状态改变
     *
     * @param userId    远端用户ID
     * @param oldState  旧订阅状态
     * @param newState  新订阅状态
     * @param elapsed   发生错误码
     * @param stats     当前视频统计
     */
    public void onVideoSubscribeStateChanged(final String userId, final AliRtcSubscribeState oldState, final AliRtcSubscribeState newState,int elapsed,final String stats){

    }

    /**
     * 通知视频订阅流切换
     *
     * @param userId    远端用户ID
     * @param oldStreamType  旧视频流
     * @param newStreamType  新视频流
     * @param elapsed   发生错误码
     * @param stats     当前视频统计
     */
    public void onSubscribeStreamTypeChanged(final String userId, final AliRtcVideoStreamType oldStreamType, final AliRtcVideoStreamType newStreamType,int elapsed,final String stats){

    }

    /**
     * 通知屏幕共享订阅状态改变
     *
     * @param userId    远端用户ID
     * @param oldState  旧订阅状态
     * @param newState  新订阅状态
     * @param elapsed   发生错误码
     * @param stats     当前视频统计
     */
    public void onScreenShareSubscribeStateChanged(final String userId, final AliRtcSubscribeState oldState, final AliRtcSubscribeState newState,int elapsed,final String stats){

    }

    /**
     * 用户网络质量回调
     *
     * @param userId            用户ID
     * @param uplinkQuality     上行网络质量
     * @param downlinkQuality   下行网络质量
     */
    public void onNetworkQualityChanged(final String userId, final AliRtcNetworkQuality uplinkQuality, final AliRtcNetworkQuality downlinkQuality){

    }

    /**
     * 网络探测回调
     *
     * @param quality 探测网络结果
     */
    public void onNetworkQualityProbeTest(final AliRtcNetworkQuality quality){

    }
    /**
     * 网络探测回调,新增码率详细结果
     *
     * @param quality 探测网络结果
     */
    public void onNetworkQualityProbeTestResult(final int result, final AliRtcEngine.AlirtcNetworkQualityProbeResult quality){

    }

    /**
     * 通知应用程序警告
     *
     * @param error 错误代号
     * @param msg   详细警告信息
     */
    public void onOccurWarning(int error, final String msg) {

    }

    /**
     * 通知应用程序错误
     *
     * @param error 错误代码
     * @param msg   详细错误信息
     */
    public void onOccurError(int error, final String msg) {

    }

    /**
     * 通知应用程序，表明当前设备CPU或其他硬件能力已经无法满足当前音视频通信需求
     */
    public void onPerformanceLow() {

    }

    /**
     * 通知应用程序，设备性能恢复
     */
    public void onPermormanceRecovery() {

    }

    /**
     * 通知应用程序，当前和信令SDK的长连接已与连接状态变为断线
     */
    public void onConnectionLost() {

    }


    /**
     * 通知上层正在尝试重连, 只做通知, 用于上层等待状态
     */
    public void onTryToReconnect() {

    }

    /**
     * 通知应用程序，当连接断开后连接恢复
     */
    public void onConnectionRecovery() {

    }

    /**
     * 通知应用程序，当前和信令SDK的连接状态改变时的回调
     * @param status      连接状态
     * @param reason      连接状态改变原因
     */
    public void onConnectionStatusChange(AliRtcConnectionStatus status, AliRtcConnectionStatusChangeReason reason) {

    }

    /**
     * 表示用户角色发生改变
     * @param oldRole  旧角色
     * @param newRole  新角色
     */
    public void onUpdateRoleNotify(AliRTCSdkClientRole oldRole, AliRTCSdkClientRole newRole) {

    }


    /**
     * 视频截图通知
     * @param uid 用户id
     * @param track 视频轨道
     * @param bitmap 视频截图
     * @param resultCode 截图是否成功
     */
    public void onSnapshotComplete(String uid, AliRtcVideoTrack track, Bitmap bitmap,
                                   boolean resultCode) {

    }

    /**
     * 转码任务状态回调
     *
     * @param taskId  转码任务ID
     * @param status  转码任务状态
     * @param error 错误原因
     */
    public void onPublishLiveStreamStateChanged(String taskId, AliRtcLiveTranscodingState status, AliEngineLiveTranscodingErrorCode error){

    }

    /**
     * 转码任务状态回调
     *
     * @param taskId  转码任务ID
     * @param status  转码任务状态
     * @param error 错误原因
     */
    public void onPublishLiveStreamStateChangedWithTaskId(String taskId, AliRtcLiveTranscodingState status, AliEngineLiveTranscodingErrorCode error){

    }
    
    /**
     * 通知应用程序转码任务事件状态
     *
     * @param taskId  转码任务ID
     * @param status  转码事件状态
     */
    public void onPublishTaskStateChanged(String taskId,AliRtcTrascodingPublishTaskStatus status){

    }

    /**
     * 通知应用程序转码任务事件状态
     *
     * @param taskId  转码任务ID
     * @param status  转码事件状态
     */
    public void onPublishTaskStateChangedWithTaskId(String taskId, AliRtcTrascodingPublishTaskStatus status){

    }

    /**
     * 通知更新视频编码器配置(保留)
     *
     * @param videoTrack  视频流
     * @param videoExternalEncoderParameter 视频流配置描述类
     */
    public void onRequestVideoExternalEncoderParameter(AliRtcVideoTrack videoTrack, AliRtcVideoExternalEncoderParameter videoExternalEncoderParameter){

    }

    /**
     * 请求外部编码视频帧(保留)
     *
     * @param videoTrack  视频流
     * @param dataType 视频帧类型
     */
    public void onRequestVideoExternalEncoderFrame(AliRtcVideoTrack videoTrack, AliRtcVideoEncodedFrameType dataType){

    }

    /**
     * 通知开启或关闭发送静态图。
     * @param videoTrack  视频轨道
     * @param enable 是否发送静态图
     */
    public  void onPublishStaticVideoFrame(AliRtcVideoTrack videoTrack,boolean enable){

    }

    /**
     * 本地设备异常通知
     * @param deviceType 异常设备类型
     * @param exceptionType 异常设备类型分类
     * @param msg 异常设备描述信息
     */
    public void OnLocalDeviceException(AliRtcEngineLocalDeviceType deviceType, AliRtcEngineLocalDeviceExceptionType exceptionType,String msg) {

    }

    /**
     * A no-op by default, like every callback here. The state arrives as a raw int with no enum.
     */
    public void OnLocalAudioStateChanged(int state) {

    }

    /**
     * A no-op by default. state, agentName and data are passed through without any handling here.
     */
    public void OnAIAgentResult(int state, String agentName , String data) {

    }
}
