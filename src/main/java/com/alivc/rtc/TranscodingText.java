package com.alivc.rtc;

/**
 * A text laid over a transcoding pane.
 */
@Visible
public class TranscodingText {
}
