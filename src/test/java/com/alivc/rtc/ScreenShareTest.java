/*
 * Exercises the screen share under Robolectric: ScreenShareControl with its consent activity,
 * playback capture in AudioShareRecord, and the notification ForegroundService posts. setUp clears
 * the static control and service instances and installs a microphone source of alternating
 * samples. newControl collects every video frame and audio buffer into shared lists. Consent runs
 * through startAndAsk and then answer, which must follow start. drawFrame pushes one frame once a
 * virtual display exists. Assertions read the control's state, private fields fetched through
 * ShareHost.field, and the collected data.
 */
package com.alivc.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.projection.MediaProjectionManager;
import android.opengl.EGLContext;
import android.os.Looper;
import android.view.Surface;

import com.alivc.rtc.AliRtcEngine.AliRtcScreenShareMode;
import com.alivc.rtc.share.AudioShareRecord;
import com.alivc.rtc.share.ForegroundService;
import com.alivc.rtc.share.ScreenCaptureAssistantActivity;
import com.alivc.rtc.share.ScreenShareControl;
import com.alivc.rtc.share.ScreenShareService;
import com.aliyun.allinone.R;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.webrtc.ali.SurfaceTextureHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShareHost.CompatByTarget.class, ShareHost.AudioPolicyHost.class})
public class ScreenShareTest {

    // Each entry holds width, height and buffer capacity of one delivered frame; the list is
    // locked because frames arrive off the test thread.
    private final List<int[]> frames = new ArrayList<>();
    // Copies are stored, since the capture can offer the same array more than once.
    private final List<byte[]> audio = new ArrayList<>();
    private int audioRate;
    private Application app;
    private ScreenShareControl control;

    @Before
    public void setUp() {
        // Static singletons would otherwise carry a control or service from one test into the
        // next.
        ScreenShareControl.instance = null;
        ScreenShareService.instance = null;
        app = RuntimeEnvironment.getApplication();
        org.webrtc.ali.b.a(app);
        // The app's sample rate override, which the share hands to the recorder.
        org.webrtc.ali.voiceengine.f.a(48000);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Even slots get 1000 and odd slots -2000, so the two interleaved values can be
                // recognised again after any gain.
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i % 2 == 0 ? 1000 : -2000);
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // The provider is static in ShadowAudioRecord, so it is removed to keep other tests from
        // inheriting it.
        ShadowAudioRecord.clearSource();
    }

    private ScreenShareControl newControl() {
        ScreenShareControl control = new ScreenShareControl(0);
        control.initialize(16, 16);
        control.setFrameListener(new ScreenShareControl.FrameListener() {
            @Override
            public void onByteBufferFrame(ByteBuffer frame, int format, int width, int height, int rotation, long timeStamp) {
                synchronized (frames) {
                    frames.add(new int[]{width, height, frame.capacity()});
                }
            }

            @Override
            public void onTextureFrame(int textureId, int format, int width, int height, int rotation, long timeStamp,
                                       float[] matrix, EGLContext eglContext) {
            }
        });
        control.setAudioCallback((data, length, sampleRate, channels) -> {
            audioRate = sampleRate;
            audio.add(data.clone());
            return 0;
        });
        return control;
    }

    /**
     * start(null, mode) as an app calls it, up to the permission request; returns the assistant.
     */
    private ScreenCaptureAssistantActivity startAndAsk(AliRtcScreenShareMode mode) {
        ShareHost.bindableForegroundService(app);
        control = newControl();
        // Without a projection result, start returns 0 at once and leaves consent to the assistant
        // activity.
        assertEquals(0, control.start(null, mode));
        return ShareHost.openAssistant(app);
    }

    private void answer(ScreenCaptureAssistantActivity activity, int resultCode) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 1001 is the request code the assistant uses; the refusal test shows that a result under
        // 1002 is ignored.
        assertEquals(1001, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, resultCode, ShareHost.projectionGrant());
    }

    private void drawFrame() throws Exception {
        SurfaceTextureHelper helper = ShareHost.field(control, "surfaceTextureHelper");
        Surface surface = new Surface(helper.getSurfaceTexture());
        int seen = frames.size();
        // An empty canvas posted to a Surface over the share's SurfaceTexture is enough to make
        // one frame available.
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
        surface.release();
        // Frames are delivered on another thread, so this polls for up to five seconds for the
        // count to rise; a frame that never arrives shows up in the caller's size assertions.
        long deadline = System.currentTimeMillis() + 5000;
        while (frames.size() == seen && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    @Test
    public void shareRunsFromStartThroughConsentToStop() throws Exception {
        answer(startAndAsk(AliRtcScreenShareMode.AliRtcScreenShareAllMode), Activity.RESULT_OK);
        // A granted share reaches state 4; start alone leaves 1, and a refusal returns to 0.
        assertEquals(4, control.state.get());
        assertNotNull(ShareHost.field(control, "virtualDisplay"));

        drawFrame();
        assertEquals(1, frames.size());
        // 320 by 480 is the share size on the default screen, not the 16 by 16 given to
        // initialize.
        assertEquals(320, frames.get(0)[0]);
        assertEquals(480, frames.get(0)[1]);

        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // With the music stream at full volume the capture passes samples unchanged, so the next
        // buffer holds the microphone's 1000 and -2000.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, audio.size());
        assertEquals(48000, audioRate);
        // Samples are 16-bit little-endian: the high byte is shifted up and the low byte masked so
        // that its sign does not spread.
        assertEquals(1000, (short) ((audio.get(0)[1] << 8) | (audio.get(0)[0] & 0xff)));
        assertEquals(-2000, (short) ((audio.get(0)[3] << 8) | (audio.get(0)[2] & 0xff)));

        assertEquals(0, control.stop(AliRtcScreenShareMode.AliRtcScreenShareAllMode));
        assertNull(ShareHost.field(control, "virtualDisplay"));
        assertNull(ShareHost.field(control, "mediaProjection"));
        assertNull(ScreenShareService.instance);
        // Idling after stop and finding no new buffer shows that the audio reads ended with the
        // share.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, audio.size());
        // A second stop has nothing left to stop and returns -1.
        assertEquals(-1, control.stop(AliRtcScreenShareMode.AliRtcScreenShareAllMode));
        control.release();
        assertNull(ShareHost.field(control, "surfaceTextureHelper"));
    }

    @Test
    public void startWithAGrantedResultSkipsTheRequest() throws Exception {
        control = newControl();
        // Given a grant, start goes straight to capture: no activity is launched, state reaches 4,
        // and video-only mode yields no audio even after 500 ms.
        assertEquals(0, control.start(ShareHost.projectionGrant(), AliRtcScreenShareMode.AliRtcScreenShareOnlyVideoMode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(4, control.state.get());
        assertNotNull(ShareHost.field(control, "virtualDisplay"));
        assertTrue(audio.isEmpty());
    }

    @Test
    public void refusedConsentStopsTheShareAndAWrongRequestCodeChangesNothing() throws Exception {
        answer(startAndAsk(AliRtcScreenShareMode.AliRtcScreenShareAllMode), Activity.RESULT_CANCELED);
        assertEquals(0, control.state.get());
        assertNull(ShareHost.field(control, "virtualDisplay"));
        assertNull(ScreenShareService.instance);
        // After a refusal, the same path can start again and reach the consent step.
        assertNotNull(startAndAsk(AliRtcScreenShareMode.AliRtcScreenShareAllMode));

        control = newControl();
        control.start(null, AliRtcScreenShareMode.AliRtcScreenShareAllMode);
        // Under request code 1002 the result is ignored: state stays at the 1 that start left, and
        // no projection or display is made.
        control.onProjectionResult(1002, Activity.RESULT_OK, ShareHost.projectionGrant());
        assertEquals(1, control.state.get());
        assertNull(ShareHost.field(control, "mediaProjection"));
        assertNull(ShareHost.field(control, "virtualDisplay"));
    }

    @Test
    public void initializeScalesALongSideAbove1920AndRoundsUpToTheAlignment() throws Exception {
        // xxxhdpi is four times the base density, so this screen is 1440 by 2560 pixels; the long
        // side is cut to 1920, the short side scales to 1080, and that rounds up to 1088.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxxhdpi");
        control = newControl();
        assertEquals(1088, (int) ShareHost.field(control, "width"));
        assertEquals(1920, (int) ShareHost.field(control, "height"));
    }

    @Test
    public void turningToLandscapeSwapsWidthAndHeightAndRemakesTheDisplay() throws Exception {
        control = newControl();
        control.start(ShareHost.projectionGrant(), AliRtcScreenShareMode.AliRtcScreenShareOnlyVideoMode);
        Object portrait = ShareHost.field(control, "virtualDisplay");
        RuntimeEnvironment.setQualifiers("+land");
        // Idling delivers the configuration broadcast, which is what makes the control pick up the
        // new orientation.
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(480, (int) ShareHost.field(control, "width"));
        assertEquals(320, (int) ShareHost.field(control, "height"));
        assertNotNull(ShareHost.field(control, "virtualDisplay"));
        // The identity comparison shows that the display was made anew.
        assertTrue(portrait != ShareHost.field(control, "virtualDisplay"));
    }

    @Test
    public void stoppingOnePartOfAnAllMediaShareKeepsTheOther() throws Exception {
        control = newControl();
        control.start(ShareHost.projectionGrant(), AliRtcScreenShareMode.AliRtcScreenShareAllMode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // heard counts the buffers so far; audio is shared by both controls, so growth later in
        // this test must come from the second control.
        int heard = audio.size();
        assertEquals(0, control.stop(AliRtcScreenShareMode.AliRtcScreenShareOnlyAudioMode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(heard, audio.size());
        // Stopping only the audio part keeps the share in state 4 and still delivers frames.
        assertEquals(4, control.state.get());
        drawFrame();
        assertEquals(1, frames.size());

        control = newControl();
        control.start(ShareHost.projectionGrant(), AliRtcScreenShareMode.AliRtcScreenShareAllMode);
        assertEquals(0, control.stop(AliRtcScreenShareMode.AliRtcScreenShareOnlyVideoMode));
        // Stopping only the video drops the virtual display while audio keeps arriving.
        assertNull(ShareHost.field(control, "virtualDisplay"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(audio.size() > heard);
    }

    @Test
    public void framesReadBackAfterTheShareGrowsFillABufferOfTheirSize() throws Exception {
        control = newControl();
        control.start(ShareHost.projectionGrant(), AliRtcScreenShareMode.AliRtcScreenShareOnlyVideoMode);
        drawFrame();
        // Growing to 640 by 960 needs at least 640 × 960 × 4 = 2,457,600 bytes at four bytes per
        // pixel, which the second frame's buffer must hold.
        control.setSize(640, 960);
        drawFrame();
        assertEquals(2, frames.size());
        assertEquals(640, frames.get(1)[0]);
        assertTrue(frames.get(1)[2] >= 640 * 960 * 4);
    }

    @Test
    @Config(shadows = ShareHost.IncompleteFramebuffer.class)
    public void aFrameWhoseFramebufferIsIncompleteRestoresTheBindingAndDeletesIt() throws Exception {
        // 7 is a binding in place before the frame; after a frame whose framebuffer the shadow
        // reports incomplete, that binding must be back and no created framebuffer left.
        ShareHost.IncompleteFramebuffer.bound = 7;
        control = newControl();
        control.start(ShareHost.projectionGrant(), AliRtcScreenShareMode.AliRtcScreenShareOnlyVideoMode);
        drawFrame();
        assertEquals(1, frames.size());
        assertEquals(7, ShareHost.IncompleteFramebuffer.bound);
        assertTrue(ShareHost.IncompleteFramebuffer.framebuffers.isEmpty());
    }

    @Test
    public void aResultReachingARecreatedAssistantWithNoControlIsDropped() {
        // The assistant is built with no control behind it, as after being recreated; the result
        // must be dropped and the activity must still finish.
        ScreenCaptureAssistantActivity activity = Robolectric.buildActivity(ScreenCaptureAssistantActivity.class).create().get();
        activity.onActivityResult(1001, Activity.RESULT_OK, ShareHost.projectionGrant());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopWhileIdleReturnsMinusOne() {
        assertEquals(-1, newControl().stop(AliRtcScreenShareMode.AliRtcScreenShareAllMode));
    }

    // Playback audio capture

    private AudioShareRecord startCapture(AudioShareRecord.AudioDataCallback callback) {
        AudioShareRecord record = new AudioShareRecord();
        record.setDataCallback(callback);
        MediaProjectionManager manager = (MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // AudioShareRecord takes a projection straight from MediaProjectionManager, so these tests
        // bypass the control and its consent step.
        record.startCapture(manager.getMediaProjection(Activity.RESULT_OK, ShareHost.projectionGrant()));
        return record;
    }

    private static short sample(byte[] data, int index) {
        // Reads sample index as a 16-bit little-endian value from bytes 2i and 2i+1.
        return (short) ((data[2 * index + 1] << 8) | (data[2 * index] & 0xff));
    }

    @Test
    public void captureUndoesThePlayoutVolumeOfEachLevel() {
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        startCapture((data, length, sampleRate, channels) -> {
            audio.add(data.clone());
            return 0;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Before any volume is set, the first buffer is silent.
        assertEquals(0, sample(audio.get(0), 0));

        // At level 15, the top of the range, samples pass unchanged.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(1000, sample(audio.get(1), 0));
        assertEquals(-2000, sample(audio.get(1), 1));

        // 15 levels in steps of 36 / 15 = 2.4 dB: level 10 is 12 dB below the top, so it is raised
        // by 12 dB.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // 10^0.6 is about 3.981, so the expected values truncate to 3981 and -7962.
        assertEquals((short) (1000 * Math.pow(10, 0.6)), sample(audio.get(2), 0));
        assertEquals((short) (-2000 * Math.pow(10, 0.6)), sample(audio.get(2), 1));

        // Level 1 raises by 33.6 dB, beyond 16 bits: the samples stop at the limits.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // 10^1.68 is about 47.86, which gives 47863 and -95726 before the clamp.
        assertEquals(32767, sample(audio.get(3), 0));
        assertEquals(-32768, sample(audio.get(3), 1));
    }

    @Test
    public void aBufferIsResentWhileTheCallbackAsksAndStopCaptureEndsTheReads() {
        List<byte[]> offered = new ArrayList<>();
        AudioShareRecord record = startCapture((data, length, sampleRate, channels) -> {
            offered.add(data);
            // Returning this value on the first call asks for the buffer again, so exactly one
            // resend follows and the second offer is the same array object.
            return offered.size() == 1 ? 17236225 : 0;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, offered.size());
        assertTrue(offered.get(0) == offered.get(1));

        record.stopCapture();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // No new offers after stopCapture, even with the looper idled, shows that the reads have
        // ended.
        assertEquals(2, offered.size());
    }

    // Foreground notification

    @Test
    public void foregroundServiceBoundOrStartedPostsNotification17() {
        ForegroundService bound = ShareHost.bindableForegroundService(app);
        // Being bound is enough for the service to go foreground with notification 17 on channel
        // alirtc_push.
        assertEquals(17, shadowOf(bound).getLastForegroundNotificationId());
        assertEquals("alirtc_push", shadowOf(bound).getLastForegroundNotification().getChannelId());

        // Started instead, with flags 0 and start id 1, the service posts the same notification
        // and creates the alirtc_push channel.
        ForegroundService started = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).get();
        assertEquals(17, shadowOf(started).getLastForegroundNotificationId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("alirtc_push", shadowOf(notifications).getNotification(17).getChannelId());
        assertNotNull(notifications.getNotificationChannel("alirtc_push"));
    }

    @Test
    public void notificationShowsTheAppIconOrTheBundledOneWhenItCannotBeDecoded() {
        ForegroundService service = Robolectric.buildService(ForegroundService.class).create().get();
        // With icon 0 the app has no icon to show, so the notification falls back to the library's
        // bundled ic_launcher.
        app.getApplicationInfo().icon = 0;
        assertEquals(R.drawable.ic_launcher, service.createNotification().getSmallIcon().getResId());
        app.getApplicationInfo().icon = android.R.drawable.star_big_on;
        assertEquals(android.R.drawable.star_big_on, service.createNotification().getSmallIcon().getResId());
    }
}
