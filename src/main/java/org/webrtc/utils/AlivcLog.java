/*
 * Static wrappers forwarding messages to android.util.Log at info, warning and error level under
 * the caller's tag.
 */
package org.webrtc.utils;

import android.util.Log;

/**
 * The media helpers' log, written to android.util.Log.
 */
public class AlivcLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
