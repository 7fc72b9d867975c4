/*
 * Test helpers that act as the Android host for screen-share code running under Robolectric. The
 * nested shadows replace static CompatChanges, AudioManager and GLES20 calls once a test names
 * them in its Robolectric config. projectionGrant builds the result Intent that a granted consent
 * returns. bindableForegroundService must run before the library binds, so that the bind is
 * answered with the real service's binder. openAssistant needs the library to have already asked
 * for consent, because it picks up the activity start that the request queued.
 */
package com.alivc.rtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.compat.CompatChanges;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiopolicy.AudioPolicy;
import android.media.projection.IMediaProjection;
import android.opengl.GLES20;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.alivc.rtc.share.ForegroundService;
import com.alivc.rtc.share.ScreenCaptureAssistantActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Plays the Android host's part where Robolectric has no device behind it: the bound
 * ForegroundService, the user's consent with a MediaProjection, the compat change that a device
 * enables by target SDK, and the audio policy that playback capture registers.
 */
public class ShareHost {

    /**
     * A device requires a MediaProjection callback (change 269849258) only from target SDK 34 on;
     * Robolectric enables it for every target.
     */
    @Implements(CompatChanges.class)
    public static class CompatByTarget {
        @Implementation
        protected static boolean isChangeEnabled(long changeId) {
            // Every other change id stays enabled; for this one, a target SDK of 33 gives false
            // and 34 or higher gives true.
            return changeId != 269849258L
                    || RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 34;
        }
    }

    /**
     * Registers the audio policy that a playback-capture AudioRecord needs.
     */
    @Implements(AudioManager.class)
    public static class AudioPolicyHost extends ShadowAudioManager {
        @Implementation
        protected static int registerAudioPolicyStatic(AudioPolicy policy) {
            // The policy gets a registration id without any system audio service, and the call
            // reports success.
            policy.setRegistration("playback-capture");
            return AudioManager.SUCCESS;
        }
    }

    /**
     * A GL driver that cannot complete a framebuffer on the captured texture: it keeps the bound
     * framebuffer and the ones made and not yet deleted.
     */
    @Implements(GLES20.class)
    public static class IncompleteFramebuffer extends ShadowGLES20 {
        /**
         * The last id passed to glBindFramebuffer, which glGetIntegerv reports back.
         */
        public static volatile int bound;
        /**
         * Ids that were generated and not yet deleted; the set is concurrent so a test thread can
         * read it while GL calls come from another thread.
         */
        public static final Set<Integer> framebuffers = ConcurrentHashMap.newKeySet();

        @Implementation
        protected static void glGenFramebuffers(int n, int[] ids, int offset) {
            // The parent shadow fills in the ids; only ids[offset] is recorded, whatever n is.
            ShadowGLES20.glGenFramebuffers(n, ids, offset);
            framebuffers.add(ids[offset]);
        }

        @Implementation
        protected static void glDeleteFramebuffers(int n, int[] ids, int offset) {
            // The call is not passed to the parent shadow; removing an id that was never generated
            // leaves the set unchanged.
            framebuffers.remove(ids[offset]);
        }

        @Implementation
        protected static void glBindFramebuffer(int target, int id) {
            bound = id;
        }

        @Implementation
        protected static void glGetIntegerv(int name, IntBuffer params) {
            // The answer is the bound id whatever name is queried, so a query for the framebuffer
            // binding returns the last id bound, or 0 after the default is bound.
            params.put(0, bound);
        }

        @Implementation
        protected static int glCheckFramebufferStatus(int target) {
            // No framebuffer ever completes, so every completeness check fails.
            return GLES20.GL_FRAMEBUFFER_UNSUPPORTED;
        }
    }

    /**
     * The result data of a granted capture request: it carries a projection token.
     */
    public static Intent projectionGrant() {
        // One binder both returns the proxy through attachInterface and is returned by asBinder,
        // so a local lookup on it gives back this same proxy.
        final Binder binder = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "canProjectAudio":
                        case "canProjectVideo":
                        case "isValid":
                            return true;
                        case "applyVirtualDisplayFlags":
                            // The virtual display flags are passed back unchanged.
                            return args[0];
                        case "getTaskId":
                            return -1;
                        case "hashCode":
                            // Identity hashCode and equals let the proxy serve as a map key.
                            // Methods not listed return null, which is fine for void methods but
                            // throws NullPointerException for primitive return types.
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return null;
                    }
                });
        binder.attachInterface(projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        // The grant carries the projection under the platform's extra key for the MediaProjection
        // binder.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    /**
     * Creates the ForegroundService and answers binds to it with its own binder.
     */
    public static ForegroundService bindableForegroundService(Application app) {
        Intent intent = new Intent(app, ForegroundService.class);
        ForegroundService service = Robolectric.buildService(ForegroundService.class, intent).create().get();
        // A bindService call to this component then receives the binder from the service's own
        // onBind, with no system service manager involved.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ForegroundService.class), service.onBind(intent));
        return service;
    }

    /**
     * Runs the activity that the library started to ask for the capture permission.
     */
    public static ScreenCaptureAssistantActivity openAssistant(Application app) {
        // Running the main looper's pending tasks lets a queued startActivity be recorded before
        // the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenCaptureAssistantActivity.class, started).create().get();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class and not its superclasses; a missing
        // name throws NoSuchFieldException, and a wrong T fails with ClassCastException at the
        // caller.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
