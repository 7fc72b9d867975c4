/*
 * A raw video sample: format, size, rotation, line sizes, frame bytes, crop edges and timestamp,
 * or a texture with its transform and an EGL14 or EGL10 context.
 */
package com.alivc.live.pusher;

public class AlivcLivePusherRawDataSample {
    public AlivcImageFormat format;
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
    public android.opengl.EGLContext eglContext14;
    public javax.microedition.khronos.egl.EGLContext eglContext10;
}
