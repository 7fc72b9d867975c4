/*
 * Gives a producer a SurfaceTexture to draw into and hands each frame, as an OES texture id with
 * its transform matrix and timestamp, to a single listener on a dedicated HandlerThread. create
 * starts the thread and builds the EGL context, a 1x1 pbuffer, the texture and the SurfaceTexture
 * on it. The state flags are read and written only on that thread, so they need no locking. A
 * frame goes out only when one is pending, none is out and a listener is set. dispose marks the
 * helper as quitting and releases at once, or later when returnTextureFrame brings the outstanding
 * frame back.
 */
package org.webrtc.ali;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Owns a thread with an EGL context, an OES texture and a SurfaceTexture on it. While listening,
 * each frame the SurfaceTexture makes available is latched into the texture and handed to the
 * listener on that thread; the next frame follows only after returnTextureFrame.
 */
public class SurfaceTextureHelper {

    /**
     * Receives each latched frame on the helper's thread.
     */
    public interface j {
        /**
         * Called on the helper's thread with the SurfaceTexture timestamp in nanoseconds; the same
         * matrix array is passed for every frame, so a listener that keeps it past
         * returnTextureFrame must copy it.
         */
        void a(int oesTextureId, float[] transformMatrix, long timestampNs);
    }

    private final Handler handler;
    private final EGLDisplay eglDisplay;
    private final EGLContext eglContext;
    private final EGLSurface eglSurface;
    private final int oesTextureId;
    private final SurfaceTexture surfaceTexture;
    private final float[] transformMatrix = new float[16];
    private j listener;
    /**
     * Set by the frame-available callback and cleared when the frame is latched, so several
     * signals before a delivery lead to one delivery.
     */
    private boolean hasPendingTexture;
    /**
     * True from delivery until returnTextureFrame runs; while it is set no new image is latched,
     * so the texture the listener reads is not overwritten.
     */
    private boolean isTextureInUse;
    /**
     * Once set by dispose, nothing more is delivered and release waits only for a frame that is
     * still out.
     */
    private boolean isQuitting;

    /**
     * Starts a thread of this name and makes the helper on it. The helper's EGL context shares
     * sharedContext's textures when that is an EGL 1.4 context.
     */
    public static SurfaceTextureHelper create(String threadName, final EglBase.Context sharedContext) {
        // The thread outlives this call; only release ends it, by quitting its looper.
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        // A one-element array lets the anonymous Runnable hand the instance back; j.a waits for
        // the Runnable, so the slot is filled when it is read.
        final SurfaceTextureHelper[] helper = new SurfaceTextureHelper[1];
        org.webrtc.ali.j.a(handler, new Runnable() {
            @Override
            public void run() {
                // Built on the handler's thread so the EGL context is current there, where every
                // later GL call on it is made.
                helper[0] = new SurfaceTextureHelper(sharedContext, handler);
            }
        });
        return helper[0];
    }

    private SurfaceTextureHelper(EglBase.Context sharedContext, Handler handler) {
        this.handler = handler;
        // EGL setup must follow this order: get and initialize the display, choose a config,
        // create context and surface, then make them current before any GLES call.
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        // 8-bit RGB, OpenGL ES 2 renderable and pbuffer-capable; only the first matching config is
        // requested and used.
        int[] configAttributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, 1, numConfigs, 0);
        // Textures are shared only with an EglBase14.Context; any other context, or null, gives an
        // unshared context.
        EGLContext shared = sharedContext instanceof EglBase14.Context
                ? ((EglBase14.Context) sharedContext).egl14Context : EGL14.EGL_NO_CONTEXT;
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], shared,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The 1x1 pbuffer exists only so the context can be made current; nothing is drawn to it
        // here.
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0],
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);

        // The external OES texture the SurfaceTexture writes into, with linear filtering and edge
        // clamping set once.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        oesTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        surfaceTexture = new SurfaceTexture(oesTextureId);
        // The callback is bound to the handler, so it runs on the helper's thread like every other
        // state change.
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                // If a frame is out or no listener is set, the pending frame waits until
                // returnTextureFrame or startListening tries again.
                hasPendingTexture = true;
                tryDeliverTextureFrame();
            }
        }, handler);
    }

    public Handler getHandler() {
        return handler;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Frames go to the listener from now on, starting with one already waiting.
     */
    public void startListening(final j listener) {
        // Synchronous: when this returns the listener is set and a frame that was already pending
        // has been delivered to it.
        org.webrtc.ali.j.a(handler, new Runnable() {
            @Override
            public void run() {
                SurfaceTextureHelper.this.listener = listener;
                tryDeliverTextureFrame();
            }
        });
    }

    public void stopListening() {
        org.webrtc.ali.j.a(handler, new Runnable() {
            @Override
            public void run() {
                listener = null;
            }
        });
    }

    /**
     * The listener is done with the last frame; the next one may follow.
     */
    public void returnTextureFrame() {
        // Posted without waiting, so the caller does not block on the helper's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                isTextureInUse = false;
                // A dispose that arrived while the frame was out left the release to this point.
                if (isQuitting) {
                    release();
                } else {
                    tryDeliverTextureFrame();
                }
            }
        });
    }

    /**
     * Releases the texture, the SurfaceTexture and the EGL context and ends the thread; while a
     * frame is out, that happens when it is returned.
     */
    public void dispose() {
        org.webrtc.ali.j.a(handler, new Runnable() {
            @Override
            public void run() {
                isQuitting = true;
                // With a frame out, releasing now would delete the texture the listener is
                // reading, so returnTextureFrame releases instead.
                if (!isTextureInUse) {
                    release();
                }
            }
        });
    }

    private void tryDeliverTextureFrame() {
        if (isQuitting || !hasPendingTexture || isTextureInUse || listener == null) {
            return;
        }
        // Flags change before the listener runs; a returnTextureFrame called from inside the
        // callback is posted and runs only after this method ends.
        isTextureInUse = true;
        hasPendingTexture = false;
        // updateTexImage needs the EGL context current on the calling thread, which is why all
        // delivery runs on the handler.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);
        listener.a(oesTextureId, transformMatrix, surfaceTexture.getTimestamp());
    }

    private void release() {
        // Teardown order: the SurfaceTexture, then the texture while the context is still current,
        // then unbind, destroy surface and context, and last quit the looper so the thread ends.
        surfaceTexture.release();
        GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        handler.getLooper().quit();
    }
}
