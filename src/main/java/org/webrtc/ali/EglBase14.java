/*
 * Wraps an android.opengl EGLContext so it can be passed wherever an EglBase.Context is expected,
 * such as SurfaceTextureHelper.create.
 */
package org.webrtc.ali;

import android.opengl.EGLContext;

/**
 * EGL 1.4 (android.opengl) state.
 */
public class EglBase14 {

    public static class Context implements EglBase.Context {
        public final EGLContext egl14Context;

        public Context(EGLContext eglContext) {
            this.egl14Context = eglContext;
        }
    }
}
