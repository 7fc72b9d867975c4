/*
 * Runs one screen share in the order an app follows. Auth info is parsed from a push URL, and a
 * ScreenShareControl gets its frame, error and audio callbacks before start. Consent is given
 * through the assistant activity. One video frame and some audio are then captured before stop and
 * release.
 */
package com.alivc.rtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.opengl.EGLContext;
import android.os.Looper;
import android.view.Surface;

import com.alivc.live.pusher.rtc.RtcTypeConverter;
import com.alivc.rtc.share.ScreenCaptureAssistantActivity;
import com.alivc.rtc.share.ScreenShareControl;

import java.nio.ByteBuffer;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.webrtc.ali.SurfaceTextureHelper;

/**
 * The library as an app uses it: auth info from a push URL, then a video-and-audio screen share
 * with the user's consent, stopped again. ShareHost plays the device's part.
 *
 * Run: mvn -B test -Dtest=ScreenShareExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShareHost.CompatByTarget.class, ShareHost.AudioPolicyHost.class})
public class ScreenShareExample {

    @Test
    public void shareTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.webrtc.ali.b.a(app);
        System.out.println("1. context given to the library");

        // The query carries sdkAppId, channelId, userId, timestamp and token, and the next line
        // prints three of the parsed fields.
        AliRtcAuthInfo auth = RtcTypeConverter.buildAuthInfo("artc://live.example.com/push/room1?sdkAppId=app1"
                + "&channelId=room1&userId=anchor1&timestamp=1900000000&token=t0k3n");
        System.out.println("2. auth info: channel " + auth.getChannelId() + ", user " + auth.getUserId()
                + ", app " + auth.getAppId());

        ScreenShareControl control = new ScreenShareControl(0);
        control.initialize(16, 16);
        control.setFrameListener(new ScreenShareControl.FrameListener() {
            @Override
            public void onByteBufferFrame(ByteBuffer frame, int format, int width, int height, int rotation, long timeStamp) {
                System.out.println("   frame " + width + "x" + height + ", " + frame.capacity() + " bytes");
            }

            @Override
            public void onTextureFrame(int textureId, int format, int width, int height, int rotation, long timeStamp,
                                       float[] matrix, EGLContext eglContext) {
            }
        });
        control.setListener((code, message) -> System.out.println("   error " + code + ": " + message));
        // Returning 0 accepts each buffer; ScreenShareTest shows that a different return value
        // gets the same buffer offered again.
        control.setAudioCallback((data, length, sampleRate, channels) -> {
            System.out.println("   audio " + length + " bytes at " + sampleRate + " Hz");
            return 0;
        });
        ShareHost.bindableForegroundService(app);
        // With no projection result passed in, start has to ask for consent, so the assistant
        // activity opened next carries the request.
        control.start(null, AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode);
        System.out.println("3. share started, asking for consent");

        ScreenCaptureAssistantActivity assistant = ShareHost.openAssistant(app);
        ShadowActivity.IntentForResult request = shadowOf(assistant).getNextStartedActivityForResult();
        // Answering with RESULT_OK and a grant moves the control to state 4, the value printed
        // here.
        shadowOf(assistant).receiveResult(request.intent, Activity.RESULT_OK, ShareHost.projectionGrant());
        System.out.println("4. consent given, state " + control.state.get());

        // Every microphone read reports a full buffer without writing samples, which is enough for
        // the audio callbacks to fire.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return size;
            }
        });
        SurfaceTextureHelper helper = ShareHost.field(control, "surfaceTextureHelper");
        Surface screen = new Surface(helper.getSurfaceTexture());
        // Locking and posting an empty canvas on a Surface over the share's SurfaceTexture makes
        // one frame available to the capture.
        screen.unlockCanvasAndPost(screen.lockCanvas(null));
        // Frames arrive off the main thread, hence the sleep; audio needs the main looper idled
        // past 500 ms, the time the tests wait for a first buffer.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(520));
        // The provider is static, so it is cleared here to keep later tests from inheriting it.
        ShadowAudioRecord.clearSource();

        // stop returns 0 while a share runs; called again once idle it would return -1.
        System.out.println("5. stop: " + control.stop(AliRtcEngine.AliRtcScreenShareMode.AliRtcScreenShareAllMode));
        // release also frees the surface helper the frame came through.
        control.release();
    }
}
