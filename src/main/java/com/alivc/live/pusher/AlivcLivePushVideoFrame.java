/*
 * A video frame given as plane fields with strides, as a byte array, or as a texture id with a
 * matrix and GL context, plus its size and rotation.
 */
package com.alivc.live.pusher;

public class AlivcLivePushVideoFrame {
    public long dataFrameY;
    public long dataFrameU;
    public long dataFrameV;
    public byte[] data;
    public AlivcImageFormat format;
    public int width;
    public int height;
    public int strideY;
    public int strideU;
    public int strideV;
    public int rotate;
    public byte[] extraData;
    public int textureId;
    public float[] matrix;
    public long glContext;
}
