/*
 * Keeps screen sharing running as a foreground service, with an ongoing notification whose tap
 * opens ScreenCaptureAssistantActivity. Binding (onBind) and starting (onStartCommand) both build
 * the notification through createNotification and promote the service with id 17. Whichever comes
 * first makes the service foreground, and a later call replaces the same notification. On Android
 * O and later the notification uses the alirtc_push channel, which is created before use, and
 * onDestroy removes it again.
 */
package com.alivc.rtc.share;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.alivc.rtc.log.Logger;
import com.aliyun.allinone.R;

public class ForegroundService extends Service {

    /**
     * Binding alone is enough to enter the foreground state; the returned plain Binder has no
     * methods, so a bound client gets only the connection.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("ForegroundService", "onBind()");
        Notification notification = createNotification();
        startForeground(17, notification);
        return new Binder();
    }

    public Notification createNotification() {
        Intent notificationIntent = new Intent(this, ScreenCaptureAssistantActivity.class);
        final PendingIntent pendingIntent;
        // Android 12 (S) and later demand an explicit mutability flag on a PendingIntent, so the
        // immutable flag is used there and FLAG_UPDATE_CURRENT on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        Bitmap iconBitmap;
        int logoId = getApplicationContext().getApplicationInfo().icon;
        try {
            iconBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    logoId);
            // Falls back to the library's ic_launcher drawable when the application icon can't be
            // decoded (null bitmap, zero bytes or an exception); logoId is switched too, so the
            // small and large icons come from the same resource.
            if (iconBitmap == null || iconBitmap.getByteCount() == 0) {
                Logger.error("ForegroundService", "Couldn't load icon from icon of applicationInfo, use android default");
                logoId = R.drawable.ic_launcher;
                iconBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        logoId);
            }
        } catch (Exception e) {
            logoId = R.drawable.ic_launcher;
            iconBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    logoId);
        }

        int importance = NotificationManager.IMPORTANCE_HIGH;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail, so doing it on every build
            // is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("alirtc_push", "alirtc_push", importance);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }

        // A failure while configuring the builder is only logged; build still runs with whatever
        // was set before the failure.
        try {
            builder.setContentIntent(pendingIntent)
                    .setLargeIcon(iconBitmap)
                    .setTicker("push stream...")
                    .setContentTitle("AliRTC")
                    .setSmallIcon(logoId)
                    .setContentText("push stream...")
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setPriority(Notification.PRIORITY_HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("alirtc_push");
            }
        } catch (Exception e) {
            Logger.error("ForegroundService", "build exception msg:" + e.getMessage());
        }
        Notification notification = builder.build();

        // Assigning defaults replaces the DEFAULT_VIBRATE set on the builder, leaving sound as the
        // only default.
        notification.defaults = Notification.DEFAULT_SOUND;
        // Marks the notification ongoing and not clearable by the user while sharing runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("alirtc_push", "alirtc_push", NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = createNotification();
        // Posting with the same id that startForeground uses keeps a single notification; a
        // repeated start replaces it rather than adding another.
        notificationManager.notify(17, notification);
        startForeground(17, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }
}
