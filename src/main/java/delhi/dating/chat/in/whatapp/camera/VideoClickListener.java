package delhi.dating.chat.in.whatapp.camera;

import android.view.View;

import delhi.dating.chat.in.whatapp.VideoCallActivity;

public class VideoClickListener implements View.OnClickListener {
    private final VideoCallActivity activity;

    public VideoClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On when the preview frame shows
        if (activity.cameraPreview.getVisibility() == View.VISIBLE) {
            VideoCallActivity.releaseCamera(activity);
            activity.cameraPreview.setVisibility(View.GONE);
        } else {
            activity.cameraPreview.setVisibility(View.VISIBLE);
            activity.startCameraPreview();
        }
    }
}
