/*
 * Stores the application context of any context passed in; a() returns null until a(Context) has
 * been called.
 */
package org.webrtc.ali;

import android.content.Context;

/**
 * Holds the application context that the library's caller hands in.
 */
public class b {
    private static Context applicationContext;

    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context a() {
        return applicationContext;
    }
}
