/*
 * Camera capture output preference: automatic, favour performance, or favour preview.
 */
package com.alivc.live.annotations;

public enum AlivcLiveCameraCaptureOutputPreference {
    AUTO,
    PERFORMANCE,
    PREVIEW
}
