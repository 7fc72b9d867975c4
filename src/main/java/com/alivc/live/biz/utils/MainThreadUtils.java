/*
 * Hands work to the Android main thread, running it inline when already there, so a caller on that
 * thread sees it finish before the call returns.
 */
package com.alivc.live.biz.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

    /**
     * Runs the runnable at once when called on the main thread, else posts it to the main looper.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
