/*
 * Runs screen sharing for the RTC engine behind engineHandle, with audio capture through
 * AudioShareRecord on Android Q and later. initialize sizes the capture from the display and sets
 * up the texture helper. start then treats a supplied intent as granted consent or asks for it,
 * and onProjectionResult opens the MediaProjection, renders it into a virtual display over the
 * helper's SurfaceTexture and starts audio. frameCallback passes each frame to the FrameListener
 * as a texture or as RGBA bytes, stop tears down by mode, and release undoes initialize.
 */
package com.alivc.rtc.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.log.Logger;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import org.webrtc.ali.EglBase;
import org.webrtc.ali.EglBase14;
import org.webrtc.ali.SurfaceTextureHelper;

@SuppressLint("NewApi")
public class ScreenShareControl {
    private static final String TAG = "ScreenShareControl";

    /**
     * Created by initialize, so start, stop and the activity's result check need initialize first.
     * Values set: 1 by start, 2 once consent is granted, 4 when capture is set up, 3 at the start
     * of a full stop, 0 when idle.
     */
    public AtomicInteger state;
    /**
     * Set by start so ScreenCaptureAssistantActivity can find the control; cleared by any stop
     * that gets past its state check.
     */
    public static ScreenShareControl instance;
    private EglBase.Context eglContext;
    private long engineHandle;
    public native EglBase.Context nativeGetEncodeEglBaseContext(long handle);
    public native SurfaceTextureHelper nativeGetEncodeSurfaceTextureHelper(long handle);

    private Context context;
    private int densityDpi;
    /**
     * Capture size in pixels; volatile because setSize and the configuration receiver write it
     * while frame delivery reads it.
     */
    private volatile int width = 1280;
    private volatile int height = 720;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * True when the engine supplies an encoder EGL context; frames then go out as textures instead
     * of being read back into pixelBuffer.
     */
    private boolean useEglTexture;
    public MediaProjectionManager projectionManager;//系统屏幕捕获管理器
    private MediaProjection mediaProjection;//系统屏幕捕获对象
    private VirtualDisplay virtualDisplay;//共享画面虚拟显示
    private boolean shareServiceBound;
    protected ErrorListener listener;

    private Surface surface;
    private SurfaceTextureHelper surfaceTextureHelper;//SurfaceTexture 渲染线程
    private FrameListener frameListener;
    private ByteBuffer pixelBuffer;

    private AudioShareRecord audioCapture = null;
    private AudioShareRecord.AudioDataCallback audioCallback = null;

    public AliRtcEngine.AliRtcScreenShareMode screenShareMode = AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode;

    /**
     * AudioShareRecord is only created on Android Q and later, so below Q audioCapture stays null
     * and every audio path checks for that.
     */
    public ScreenShareControl(long handle) {
        engineHandle = handle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            audioCapture = new AudioShareRecord();
        }
    }

    /**
     * Keeps the capture size matching the screen orientation: when the orientation differs from
     * the last one seen, width and height swap through setSize, e.g. 864x1920 becomes 1920x864 and
     * any virtual display is rebuilt at that size.
     */
    private BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CONFIGURATION_CHANGED.equalsIgnoreCase(intent.getAction())) {
                // A zero side can't be swapped into a usable size, so the change is ignored.
                if (width == 0 || height == 0) {
                    Logger.error(TAG, "screenShare width or height is 0");
                    return;
                }
                // 输出屏幕旋转情况
                Configuration configuration = context.getResources().getConfiguration();
                if (configuration.orientation != orientation) {
                    orientation = configuration.orientation;
                    Logger.info(TAG, "screenShare orientation change to " + configuration.orientation);
                    setSize(height, width);
                }
            }
        }
    };

    /**
     * Needs both the helper's SurfaceTexture and a live projection and does nothing without them,
     * so onProjectionResult and setSize can call it before either exists.
     */
    private void createVirtualDisplay() {
        if (surfaceTextureHelper == null || surfaceTextureHelper.getSurfaceTexture() == null || mediaProjection == null) {
            return;
        }
        Logger.info(TAG, "screenShare set and create VirtualDisplay, width = " + width + " , height = " + height);
        if (surface != null) {
            surface.release();
        }
        // Sizing the SurfaceTexture buffer first makes frames arrive at width x height, the same
        // size the virtual display is created with.
        surfaceTextureHelper.getSurfaceTexture().setDefaultBufferSize(width, height);
        if(virtualDisplay != null)
            virtualDisplay.release();
        surface = new Surface(surfaceTextureHelper.getSurfaceTexture());
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, surfaceTextureHelper.getHandler());
    }

    /**
     * 处理每一帧采集到的纹理
     **/
    private SurfaceTextureHelper.j frameCallback = new SurfaceTextureHelper.j() {
        // Called once per captured frame with the OES texture, its transform matrix and a
        // nanosecond timestamp; format and rotation are passed as 0, and width and height are the
        // current capture size rather than values taken from the frame.
        @Override
        public void a(int oesTextureId, float[] transformMatrix, long timestampNs) {
            if (frameListener != null) {
                if (useEglTexture) {
                    EGLContext egl14Context = null;
                    // Only an EGL14-based context yields an EGLContext for the listener; any other
                    // kind passes null.
                    if (eglContext instanceof EglBase14.Context) {
                        egl14Context = ((EglBase14.Context) eglContext).egl14Context;
                    }
                    frameListener.onTextureFrame(oesTextureId, 0, width, height, 0, timestampNs, transformMatrix, egl14Context);
                } else {
                    // Readback path: the texture is copied into the shared pixelBuffer as RGBA, 4
                    // bytes per pixel.
                    ByteBuffer byteBuffer = readFrame(width, height, oesTextureId);
                    frameListener.onByteBufferFrame(byteBuffer, 0, width, height, 0, timestampNs);
                }
            }
            // The frame is handed back to the helper whether or not a listener consumed it.
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.returnTextureFrame();
            }
        }
    };

    /**
     * Reads an external OES texture into buffer by attaching it to a temporary framebuffer, since
     * glReadPixels reads from the bound framebuffer, not from a texture; it needs a GL context
     * current on the calling thread, and the previously bound framebuffer is restored on both
     * exits.
     */
    private void copyTextureToBuffer(ByteBuffer buffer, int textureId, int w, int h) {
        // save current framebuffer
        IntBuffer intBuffer = IntBuffer.allocate(1);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, intBuffer);

        // create framebuffer
        int[] buf = new int[2];
        GLES20.glGenFramebuffers(1, buf, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, buf[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId, 0);

        int check = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // On an incomplete framebuffer nothing is read, so buffer keeps the previous frame's
        // bytes.
        if (check != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.e(TAG, "glCheckFramebufferStatus, status = " + check);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, intBuffer.get());
            GLES20.glDeleteFramebuffers(1, buf, 0);
            return;
        }
        GLES20.glViewport(0, 0, w, h);
        if (buffer != null) {
            GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            // rewind resets position to 0 so the consumer reads the frame from its start.
            buffer.rewind();
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, intBuffer.get());
        GLES20.glDeleteFramebuffers(1, buf, 0);
    }

    public void setAudioCallback(AudioShareRecord.AudioDataCallback callback) {
        audioCallback = callback;
    }

    /**
     * Creates the shared ScreenShareService on first use and attaches this control to it; later
     * calls return the existing service even if another control was attached.
     */
    ScreenShareService getShareService() {
        synchronized (this) {
            if(ScreenShareService.instance == null) {
                ScreenShareService.instance = new ScreenShareService();
                ScreenShareService.instance.setControl(this);
            }
        }
        return ScreenShareService.instance;
    }

    /**
     * 初始化，分配相应资源
     * widthAlign 视频宽度补齐
     * heightAlign 视频高度补齐
     **/
    public void initialize(int widthAlign, int heightAlign) {
        // Gives a fresh idle counter; start and stop read it, so this must run before them.
        state = new AtomicInteger(0);
        context = org.webrtc.ali.b.a();
        // Registered here and unregistered in release, so each initialize needs exactly one
        // matching release; unregistering a receiver that is not registered throws.
        context.registerReceiver(configReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the size stays as before, 1280x720 on a fresh instance, and
        // densityDpi stays 0.
        if (windowManager != null) {
            DisplayMetrics screenInfo = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(screenInfo);
            orientation = context.getResources().getConfiguration().orientation;
            boolean isHorizontal = orientation == Configuration.ORIENTATION_LANDSCAPE;
            int screenWidth = screenInfo.widthPixels;
            int screenHeight = screenInfo.heightPixels;
            // Swaps the reported sizes when they disagree with the orientation, so width is the
            // long side in landscape and the short side in portrait: 1080x2340 in landscape
            // becomes 2340x1080.
            if (isHorizontal && screenWidth < screenHeight || !isHorizontal && screenWidth > screenHeight) {
                int t = screenWidth;
                screenWidth = screenHeight;
                screenHeight = t;
            }
            densityDpi = screenInfo.densityDpi;
            int min = Math.min(screenWidth, screenHeight);
            int max = Math.max(screenWidth, screenHeight);
            float scale = min * 1.0f / max;
            int videoWidth = screenWidth;
            int videoHeight = screenHeight;
            // 长边超过 1920 时按比例缩小
            if (max > 1920) {
                // Keeps the aspect ratio with the long side at 1920: for 1080x2340, scale =
                // 1080/2340 ≈ 0.4615 and scaled = (int)(1920 * 0.4615) = 886, giving 886x1920.
                int scaled = (int) (1920 * scale);
                if (screenHeight > screenWidth) {
                    videoWidth = scaled;
                    videoHeight = 1920;
                } else {
                    videoWidth = 1920;
                    videoHeight = scaled;
                }
            }
            // Rounds up to a multiple of the alignment, which holds for power-of-two values: with
            // widthAlign 16, (886 + 15) & ~15 = 896, so 886x1920 becomes 896x1920; an alignment of
            // 1 leaves the size unchanged.
            width = (videoWidth + widthAlign - 1) & ~(widthAlign - 1);
            height = (videoHeight + heightAlign - 1) & ~(heightAlign - 1);
        }

        EglBase.Context curContext = nativeGetEncodeEglBaseContext(engineHandle);
        // A non-null encoder EGL context from the engine selects texture output; null selects RGBA
        // readback.
        useEglTexture = curContext != null;
        eglContext = curContext;
        // A helper from an earlier initialize is disposed only in readback mode, the same rule
        // release uses.
        if (surfaceTextureHelper != null && !useEglTexture) {
            surfaceTextureHelper.dispose();
        }

        // The engine's own helper is preferred; otherwise a helper with a thread named SC_Thread
        // is created on curContext.
        SurfaceTextureHelper surfaceTextureHelper = nativeGetEncodeSurfaceTextureHelper(engineHandle);
        if (surfaceTextureHelper != null) {
            this.surfaceTextureHelper = surfaceTextureHelper;
        } else {
            this.surfaceTextureHelper = SurfaceTextureHelper.create("SC_Thread", curContext);
        }

        // Drops the buffer, surface and display from a previous session so the next capture is
        // rebuilt at the new size.
        if (pixelBuffer != null) {
            pixelBuffer.clear();
            pixelBuffer = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }

        if(virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projectionManager == null) {
            projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
    }

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    /**
     * 设置共享屏幕尺寸
     **/
    public synchronized void setSize(final int w, final int h) {
        // Always records the new size, but rebuilds only when a display and helper exist;
        // otherwise the next createVirtualDisplay picks the size up.
        width = w;
        height = h;
        if (virtualDisplay == null) {
            return;
        }
        if (surfaceTextureHelper == null) {
            return;
        }
        org.webrtc.ali.j.a(surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                createVirtualDisplay();
            }
        });
    }
    
    public ByteBuffer readFrame(int w, int h, int textureId) {
        if (pixelBuffer == null || pixelBuffer.capacity() < w * h * 4) {
            // Allocated at the first frame's size, e.g. 1280x720x4 = 3,686,400 bytes, and again
            // when a frame outgrows it; every frame overwrites the same buffer, so a consumer must
            // finish with it before the next frame.
            pixelBuffer = ByteBuffer.allocateDirect(w * h * 4);
        }
        copyTextureToBuffer(pixelBuffer, textureId, w, h);
        return pixelBuffer;
    }

    /**
     * 接收屏幕共享数据处理
     **/
    public void onProjectionResult(int requestCode, int resultCode, Intent data) {
        // Handles the consent answer, from ScreenCaptureAssistantActivity or directly from start
        // when an intent was supplied.
        Logger.info(TAG, "initProjection");
        if (requestCode != 1001) {
            Logger.error(TAG, "Unknown request code: " + requestCode);
            return;
        }
        // A refusal runs a full stop in the current mode, which also unbinds the share service and
        // returns state to 0.
        if (resultCode != Activity.RESULT_OK) {
            Logger.error(TAG, "Screen Cast Permission Denied, resultCode: " + resultCode);
            stop(screenShareMode);
            return;
        }
        state.set(2);
        if (mediaProjection == null) {
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        }

        // Video runs only in video-only or all mode: the virtual display feeds the helper's
        // SurfaceTexture and frameCallback receives each frame.
        if(screenShareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareOnlyVideoMode || screenShareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode) {
            createVirtualDisplay();
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.startListening(frameCallback);
            }
        }

        // Audio needs Android Q or later, all or audio-only mode, an AudioShareRecord and a
        // projection.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (screenShareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode || screenShareMode ==AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareOnlyAudioMode)
                && audioCapture != null
                && mediaProjection != null){
            audioCapture.setDataCallback(audioCallback);
            if (org.webrtc.ali.voiceengine.f.e()) {
                audioCapture.setSampleRate(org.webrtc.ali.voiceengine.f.b());
            }
            audioCapture.startCapture(mediaProjection);
        }
        state.set(4);
    }

    /**
     * 资源释放
     **/
    public void release() {
        // Undoes initialize: unregisters the receiver, disposes the helper only in readback mode
        // and drops the pixel buffer; capture itself is not stopped here, so stop comes first.
        context.unregisterReceiver(configReceiver);

        if (surfaceTextureHelper != null && !useEglTexture) {
            surfaceTextureHelper.dispose();
        }
        surfaceTextureHelper = null;
        if (pixelBuffer != null) {
            pixelBuffer.clear();
            pixelBuffer = null;
        }
    }

    /**
     * 设置回调
     **/
    public int setFrameListener(FrameListener listener) {
        // Always returns 0; with a null listener frames are still returned to the helper, just not
        // forwarded.
        frameListener = listener;
        return 0;
    }

    /**
     * Returns -1 below Android 5.0 (Lollipop), where MediaProjection does not exist, otherwise 0;
     * the consent result arrives later through onProjectionResult.
     */
    public int start(Intent intent, AliRtcEngine.AliRtcScreenShareMode shareMode) {

        Logger.info(TAG, "screenShare start");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger.error(TAG, "screenShare start system not support");
            return -1;
        }
        // Set before the permission request so the consent activity can find this control.
        instance = this;
        state.set(1);
        screenShareMode = shareMode;
        if(intent != null) {
            // A caller-supplied intent is treated as an already-granted result.
            onProjectionResult(1001, Activity.RESULT_OK, intent);
        } else {
            // Marks that the share service was bound, so stop unbinds it.
            shareServiceBound = true;
            getShareService().requestPermission();
        }

        return 0;
    }

    /**
     * Stops part or all of sharing and returns -1 only when already idle. Only the current mode,
     * or all mode, ends the projection and resets state to 0; a narrower mode stops just its own
     * track. For example, while sharing in all mode, stop(OnlyAudioMode) stops audio capture but
     * leaves the projection, the video display and state untouched, though instance is still
     * cleared.
     */
    public int stop(AliRtcEngine.AliRtcScreenShareMode shareMode) {
        Logger.info(TAG, "screenShare stop");

        if (state.get() == 0) {
            Logger.error(TAG, "screenShare stopCapture state is wrong , state = " + state.get());
            return -1;
        }

        if(shareMode == screenShareMode || shareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode) {
            // State 3 marks a full stop in progress; it becomes 0 at the end of the block below.
            state.set(3);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (shareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode || shareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareOnlyAudioMode)
                && audioCapture != null) {
            audioCapture.stopCapture();
        }

        if(shareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareOnlyVideoMode || shareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode) {
            if (surface != null) {
                surface.release();
                surface = null;
            }

            if(virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            // Stops frame delivery; the helper itself is kept until release.
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.stopListening();
            }
        }

        if(shareMode == screenShareMode || shareMode == AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode) {
            if (mediaProjection != null) {
                try {
                    // Errors from stopping the projection are ignored so the rest of the teardown
                    // still runs.
                    mediaProjection.stop();
                } catch (Exception e) {
                    // ignore
                }
                mediaProjection = null;
            }
            // Unbound even when no projection was made (a refused consent), or the next start
            // would wait for the old request forever.
            if(shareServiceBound) {
                getShareService().unbind();
                shareServiceBound = false;
            }

            state.set(0);

        }
        instance = null;
        return 0;
    }

    /**
     * 数据回调接口
     **/
    public interface FrameListener {
        /**
         * Receives each frame in the form chosen by initialize: textures when an encoder EGL
         * context exists, otherwise RGBA bytes in a buffer reused for every frame.
         */
        void onByteBufferFrame(ByteBuffer frameBuffer, int format, int width, int height, int rotation, long timeStamp);
        void onTextureFrame(int textureId, int format, int width, int height, int rotation, long timeStamp, float[] matrix, EGLContext eglContext);
    }

    /**
     * 错误回调反馈接口
     */
    public interface ErrorListener {
        /**
         * ScreenCaptureAssistantActivity reports consent-screen failures through this.
         */
        void onError(int errorCode, String errMsg);
    }
}
