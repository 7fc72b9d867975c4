package com.alivc.rtc;

/**
 * An image laid over a transcoding pane.
 */
@Visible
public class TranscodingImage {
}
