// Stand-in for ExoMedia 4.x's VideoView (only 5.0.0 is served, and it has no setVideoURI): a FrameLayout
// handing on to one android.widget.VideoView child.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView video;
    private boolean repeat;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new android.widget.VideoView(context);
        addView(video);
        video.setOnCompletionListener(mp -> {
            if (repeat) {
                video.start();
            }
        });
    }

    public void setVideoURI(Uri uri) {
        video.setVideoURI(uri);
    }

    public void start() {
        video.start();
    }

    public void pause() {
        video.pause();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        video.setOnPreparedListener(mp -> listener.onPrepared());
    }

    // 1 plays the video again when it ends.
    public void setRepeatMode(int repeatMode) {
        repeat = repeatMode == 1;
    }
}
