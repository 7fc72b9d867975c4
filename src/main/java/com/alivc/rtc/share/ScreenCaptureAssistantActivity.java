/*
 * Asks the user for screen-capture consent for the ScreenShareControl published in
 * ScreenShareControl.instance, then finishes. onCreate takes that control and makes sure it has a
 * MediaProjectionManager. It then launches the system consent screen with request code 1001. The
 * answer arrives in onActivityResult and goes to the control's onProjectionResult; a failure to
 * launch stops the share and reports through the control's listener.
 */
package com.alivc.rtc.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.Window;

import com.alivc.rtc.log.Logger;

import java.lang.ref.WeakReference;

public class ScreenCaptureAssistantActivity extends Activity {

    final String TAG = "ScreenCaptureAssistantActivity";
    /**
     * Weak so this activity never keeps the control alive; set in onCreate and cleared whenever
     * the activity finishes through its own paths.
     */
    public WeakReference<ScreenShareControl> controlRef;

    /**
     * Stops sharing in the control's current mode, reports errorCode to its listener and finishes;
     * it is only reached after onCreate has set controlRef, so the get never runs on a null
     * reference.
     */
    private void finishWithError(int errorCode, String errorMessage) {
        ScreenShareControl control = controlRef.get();
        if(control != null) {
            control.stop(control.screenShareMode);
            if( control.listener != null) {
                control.listener.onError(errorCode, errorMessage);
            }
        }
        controlRef = null;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScreenShareControl shareControl = ScreenShareControl.instance;
        // No published control means nothing has started sharing, or a stop has since cleared it,
        // so there is nothing to grant consent for and the activity closes.
        if(shareControl == null) {
            Logger.error(TAG, TAG + " onCreate shareControl = null");
            finish();
            return;
        }
        controlRef = new WeakReference<>(shareControl);

        if(shareControl.projectionManager == null) {
            shareControl.projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        if(shareControl.projectionManager == null) {
            Logger.error(TAG, TAG + " onCreate mMediaProjectManager = null");
            finishWithError(16843859, "MediaProjectionManager null");
            return;
        }

        try {
            // 1001 is the request code onProjectionResult accepts; any other code is rejected
            // there.
            startActivityForResult(shareControl.projectionManager.createScreenCaptureIntent(), 1001);
        } catch (ActivityNotFoundException exception) {
            Logger.error(TAG, TAG +" onCreate MediaProjectionPermissionActivity not exist");
            finishWithError(16843859, "MediaProjectionPermissionActivity not exist");
        } catch (Exception e) {
            Logger.error(TAG, TAG + " onCreate startActivityForResult error");
            finishWithError(16843859, "startActivityForResult");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // controlRef stays null when onCreate found no control, e.g. after the process was recreated.
        ScreenShareControl control = controlRef != null ? controlRef.get() : null;
        // A state of 0 means the share was stopped while the consent screen was showing, so the
        // result is dropped instead of starting capture.
        if(control != null && control.state.get() != 0) {
            control.onProjectionResult(requestCode, resultCode, data);
        }
        controlRef = null;
        finish();
    }
}
