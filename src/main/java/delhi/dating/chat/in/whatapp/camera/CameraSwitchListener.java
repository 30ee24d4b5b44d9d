package delhi.dating.chat.in.whatapp.camera;

import android.hardware.Camera;
import android.view.View;

import delhi.dating.chat.in.whatapp.VideoCallActivity;

public class CameraSwitchListener implements View.OnClickListener {
    private final VideoCallActivity activity;

    public CameraSwitchListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.frontCameraEnabled = !activity.frontCameraEnabled;
        activity.cameraId = activity.frontCameraEnabled ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        VideoCallActivity.releaseCamera(activity);
        activity.startCameraPreview();
    }
}
