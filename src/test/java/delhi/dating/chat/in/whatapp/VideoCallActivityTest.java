/*
 * Opens VideoCallActivity from ChatActivity's video icon, which needs the camera permission, and
 * tests the call screen. The remote video starts when prepared, then pauses after about two
 * seconds and opens billing. The local camera preview can be hidden, switched between camera ids,
 * dragged, and kept across pause and resume; cancel releases the camera and finishes. call() is
 * the shared entry that every test uses to reach the screen.
 */
package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import com.android.billingclient.api.BillingClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {
    /**
     * The permission is granted first so the icon opens the call screen directly. Chat 0 hands on
     * video 1.mp4 as "vidlink".
     */
    static VideoCallActivity call() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChatActivity chat = AppRun.chat(0);
        chat.getSupportActionBar().getCustomView().findViewById(R.id.imgvideo).performClick();
        VideoCallActivity call = AppRun.next(chat, VideoCallActivity.class);
        assertEquals("http://media.example/upload/vid/1.mp4", call.getIntent().getStringExtra("vidlink"));
        return call;
    }

    @Test
    public void videoIconNeedsCameraPermission() {
        call();
        // Denying the permission makes the icon on the next chat request it instead of opening the
        // call screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ChatActivity chat = AppRun.chat(1);
        chat.getSupportActionBar().getCustomView().findViewById(R.id.imgvideo).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(chat).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, req.requestedPermissions);
        // The request is recorded as a started REQUEST_PERMISSIONS activity. Reading it removes
        // it, so the null check below proves nothing was started after the denial.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(chat).getNextStartedActivity().getAction());
        chat.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppRun.idle();
        assertEquals("Please allow permission.", AppRun.toast());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void preparedVideoPlaysThenPaywallAfterTwoSeconds() throws Exception {
        VideoCallActivity call = call();
        BillingClient b = Billing.client(call);
        // The ExoMedia VideoView wraps a single android VideoView at child 0.
        android.widget.VideoView video = (android.widget.VideoView) call.videoView.getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);
        assertTrue(shadow.getVideoURIString().matches("http://media\\.example/upload/vid/\\d+\\.mp4"));
        assertEquals(View.VISIBLE, call.waitText.getVisibility());
        // The listener ignores its argument, so null is enough to trigger onPrepared.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, call.waitText.getVisibility());
        assertNotEquals(View.VISIBLE, call.play.getVisibility());
        // 2500 ms passes the two-second mark at which playback pauses and billing opens.
        AppRun.waitFor(2500);
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, call.play.getVisibility());
        Billing.assertOpened(b, call, 1);
        call.play.performClick();
        // Tapping play after the pause opens billing a second time.
        Billing.assertOpened(b, call, 2);
    }

    /** The screen goes to the background and comes back. */
    static void pauseAndResume(VideoCallActivity call, boolean cameraOn) {
        // The camera is taken before pausing so its release can be checked; null is allowed when
        // the camera was off.
        Camera open = call.camera;
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(call);
        assertTrue(open == null || shadowOf(open).isReleased());
        instrumentation.callActivityOnResume(call);
        // cameraOn says whether resuming should reopen a camera.
        assertEquals(cameraOn, call.camera != null);
    }

    @Test
    public void cameraControlsDragBackAndCancel() {
        VideoCallActivity call = call();
        // The call starts on camera id 1; switching to id 0 below clears frontCameraEnabled.
        assertEquals(1, call.cameraId);
        assertNotNull(call.camera);
        assertSame(call.cameraView, call.cameraPreview.getChildAt(0));
        assertEquals(1, call.cameraPreview.getChildCount());

        call.videoButton.performClick();
        assertEquals(View.GONE, call.cameraPreview.getVisibility());
        assertNull(call.camera);
        // With the camera turned off, resuming must not reopen it.
        pauseAndResume(call, false);
        call.videoButton.performClick();
        assertEquals(View.VISIBLE, call.cameraPreview.getVisibility());
        assertNotNull(call.camera);

        CameraPreview front = call.cameraView;
        Camera frontCam = call.camera;
        // Switching releases the old camera and builds a new preview view, which is still the only
        // child.
        call.cameraButton.performClick();
        assertEquals(0, call.cameraId);
        assertFalse(call.frontCameraEnabled);
        assertTrue(shadowOf(frontCam).isReleased());
        assertNotSame(front, call.cameraView);
        assertSame(call.cameraView, call.cameraPreview.getChildAt(0));
        pauseAndResume(call, true);
        assertEquals(0, call.cameraId);
        assertSame(call.cameraView, call.cameraPreview.getChildAt(0));

        float x = call.cameraPreview.getX(), y = call.cameraPreview.getY();
        // Down at (10,10), then move to (60,80), must shift the preview by (50,70).
        call.cameraPreview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        call.cameraPreview.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 60, 80, 0));
        assertEquals(x + 50, call.cameraPreview.getX(), 0.01);
        assertEquals(y + 70, call.cameraPreview.getY(), 0.01);

        // Back does not close the call; only cancel releases the camera and finishes.
        call.onBackPressed();
        assertFalse(call.isFinishing());
        Camera cam = call.camera;
        call.cancelButton.performClick();
        assertNull(call.camera);
        assertTrue(shadowOf(cam).isReleased());
        assertTrue(call.isFinishing());
    }
}
