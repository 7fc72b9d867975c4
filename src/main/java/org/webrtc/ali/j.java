/*
 * Runs a Runnable on a Handler's thread and blocks until it finishes; called on that thread
 * itself, it runs inline, since posting and then waiting there would never return.
 */
package org.webrtc.ali;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a task on a handler's thread and waits until it has run.
 */
public class j {

    public static void a(Handler handler, final Runnable runnable) {
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    // In finally, so an exception thrown by the task still releases the waiting
                    // caller.
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and restores the thread's interrupt flag.
            Thread.currentThread().interrupt();
        }
    }
}
