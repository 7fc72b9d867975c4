/*
 * Thin static wrappers that forward SDK messages to android.util.Log: info and event lines at info
 * level, errors at error level.
 */
package com.alivc.rtc.log;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log.
 */
public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * An event line: the event name is the tag.
     */
    public static void log(String event, String msg) {
        Log.i(event, msg);
    }
}
