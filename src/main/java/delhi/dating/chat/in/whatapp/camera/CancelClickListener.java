package delhi.dating.chat.in.whatapp.camera;

import android.view.View;

import delhi.dating.chat.in.whatapp.VideoCallActivity;

public class CancelClickListener implements View.OnClickListener {
    private final VideoCallActivity activity;

    public CancelClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoCallActivity.releaseCamera(activity);
        activity.finish();
    }
}
