/*
 * Static holder for an app-chosen sample rate: a(int) stores it and sets the flag e() reports; b()
 * returns 0 until then.
 */
package org.webrtc.ali.voiceengine;

/**
 * The audio sample rate that the app overrides the device's with.
 */
public class f {
    private static boolean overridden = false;
    private static int sampleRate;

    public static void a(int rate) {
        sampleRate = rate;
        overridden = true;
    }

    public static boolean e() {
        return overridden;
    }

    public static int b() {
        return sampleRate;
    }
}
