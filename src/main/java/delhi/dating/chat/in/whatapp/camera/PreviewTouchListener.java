package delhi.dating.chat.in.whatapp.camera;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PreviewTouchListener implements View.OnTouchListener {
    private final FrameLayout frame;
    private float dX, dY;

    public PreviewTouchListener(FrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dX = frame.getX() - event.getRawX();
                dY = frame.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                frame.setX(event.getRawX() + dX);
                frame.setY(event.getRawY() + dY);
                break;
        }
        return true;
    }
}
