package org.webrtc.ali;

/**
 * EGL state shared between the engine's renderers and encoders.
 */
public interface EglBase {

    /**
     * An EGL context that others can share.
     */
    interface Context {
    }
}
