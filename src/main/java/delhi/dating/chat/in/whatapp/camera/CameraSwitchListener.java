package delhi.dating.chat.in.whatapp.camera;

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
        activity.cameraId = activity.frontCameraEnabled ? 1 : 0;
        VideoCallActivity.releaseCamera(activity);
        activity.startCameraPreview();
    }
}
