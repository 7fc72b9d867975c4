/*
 * Starts the screen-capture permission flow by binding a foreground service and, once it is
 * connected, launching the assistant activity that asks for the permission. The bound flag makes
 * later requests wait on the first binding instead of binding again, and unbind drops the binding
 * and clears the static instance.
 */
package com.alivc.rtc.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.alivc.rtc.log.Logger;

public class ScreenShareService implements ServiceConnection {
    private ScreenShareControl control;
    private boolean bound = false;

    public static ScreenShareService instance = null;

    @NonNull
    static Context getContext() {
        Context context = org.webrtc.ali.b.a();
        if (context != null) {
            return context;
        }
        // Throws instead of returning null, so callers can use the context directly.
        throw new IllegalStateException("context null");
    }

    void setControl(ScreenShareControl control) {
        this.control = control;
    }

    void requestPermission() {
        Logger.info("ScreenShareService", "requestPermission...");

        if (bound) {
            Logger.info("ScreenShareService", "mediaProjection request already sent. just waiting...");
            return;
        }
        bound = true;
        Context context = getContext();
        Intent intent = new Intent(context, ForegroundService.class);
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    void unbind() {
        Context context = getContext();
        // Unbinds the same connection object that requestPermission passed to bindService.
        context.unbindService(this);
        instance = null;
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.info("ScreenShareService", "onServiceConnected onServiceConnected");
        // here we know that the foreground service is ready,
        // so the assistant activity can request the permission.
        Context context = getContext();
        Intent intent = new Intent(context, ScreenCaptureAssistantActivity.class);
        // Needed to start the activity from a context that is not itself an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.info("ScreenShareService", "onServiceDisconnected  disconnect!");
    }
}
