/*
 * Shows the front camera preview in a frame while a clip, picked at random from a fixed list,
 * streams on repeat in a VideoView. When the video is prepared it starts playing, and a one-shot
 * timer two seconds later checks the "ispurchased" flag in MyPrefs. If the flag is not set, the
 * timer pauses the video, shows the play button and starts the in-app purchase flow. The activity
 * owns the camera: it is opened in startCameraPreview, released in onPause and onDestroy, and
 * reopened in onResume. The cancel, video and camera-switch listeners are handed this activity
 * when they are created.
 */
package delhi.dating.chat.in.whatapp;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import delhi.dating.chat.in.whatapp.camera.CancelClickListener;
import delhi.dating.chat.in.whatapp.camera.VideoClickListener;
import delhi.dating.chat.in.whatapp.camera.CameraSwitchListener;
import delhi.dating.chat.in.whatapp.camera.PreviewTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCallActivity extends BaseActivity {

    /**
     * A null value means no camera is held; releaseCamera and onResume both rely on this.
     */
    public Camera camera;
    public FrameLayout cameraPreview;
    public CameraPreview cameraView;
    public ImageView cancelButton;
    /**
     * Selects which camera startCameraPreview opens; it starts as the front-facing one.
     */
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public boolean frontCameraEnabled=true;
    public VideoView videoView;
    public TextView waitText;
    public String videoLink;
    public ImageView videoButton,cameraButton,play;
    /**
     * Setting the field back to null lets onResume see that the camera must be reopened. The null
     * check makes a second call do nothing.
     */
    public static void releaseCamera(VideoCallActivity videoCallActivity) {
        if (videoCallActivity.camera != null) {
            videoCallActivity.camera.release();
            videoCallActivity.camera = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        cancelButton = findViewById(R.id.cancel);
        cameraPreview = findViewById(R.id.camera_preview);
        waitText = findViewById(R.id.txtwait);
        cameraButton = findViewById(R.id.imgCamera);
        videoButton = findViewById(R.id.imgvid);
        play = findViewById(R.id.play);

        videoLink = getIntent().getStringExtra("vidlink");
        // The touch listener receives the preview frame itself, so it works on that view rather
        // than on the activity.
        cameraPreview.setOnTouchListener(new PreviewTouchListener(cameraPreview));

        cancelButton.setOnClickListener(new CancelClickListener(this));

        videoButton.setOnClickListener(new VideoClickListener(this));

        // Opens the camera and fills the preview frame before the video is set up.
        startCameraPreview();

        videoView = findViewById(R.id.video_view);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prf = getActivity().getSharedPreferences("MyPrefs", MODE_PRIVATE);
                // When the flag was never stored it reads as false, so a fresh install counts as
                // not purchased. Once the purchase is recorded, tapping play does nothing here.
                boolean isPurchased = prf.getBoolean("ispurchased", false);
                if(!isPurchased) {
                    showpurchase();
                }
            }
        });

        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.start();
                // The wait text stays visible until the stream is prepared.
                waitText.setVisibility(View.GONE);

                 // TimerTask runs on the timer's background thread, so the view changes below go
                 // through runOnUiThread. The task runs once, 2000 ms after the video is prepared.
                 Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        SharedPreferences prf = getActivity().getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        boolean isPurchased = prf.getBoolean("ispurchased", false);
                        if(!isPurchased) {
                            runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   play.setVisibility(View.VISIBLE);
                                   videoView.pause();
                               }
                           });

                            // Called from the timer thread. The billing query it starts is
                            // asynchronous, and the purchase screen opens only in its callback.
                            showpurchase();
                        }
                    }
                },2000);

            }
        });


        List<String> videolist = new ArrayList<>();
        videolist.add("http://media.example/upload/vid/42.mp4");
        videolist.add("http://media.example/upload/vid/39.mp4");
videolist.add("http://media.example/upload/vid/37.mp4");
videolist.add("http://media.example/upload/vid/31.mp4");
videolist.add("http://media.example/upload/vid/36.mp4");
videolist.add("http://media.example/upload/vid/46.mp4");
videolist.add("http://media.example/upload/vid/29.mp4");
videolist.add("http://media.example/upload/vid/38.mp4");
videolist.add("http://media.example/upload/vid/34.mp4");
videolist.add("http://media.example/upload/vid/28.mp4");
videolist.add("http://media.example/upload/vid/44.mp4");
videolist.add("http://media.example/upload/vid/43.mp4");
videolist.add("http://media.example/upload/vid/32.mp4");
videolist.add("http://media.example/upload/vid/35.mp4");
videolist.add("http://media.example/upload/vid/33.mp4");
videolist.add("http://media.example/upload/vid/30.mp4");
videolist.add("http://media.example/upload/vid/40.mp4");
videolist.add("http://media.example/upload/vid/27.mp4");
videolist.add("http://media.example/upload/vid/41.mp4");
videolist.add("http://media.example/upload/vid/45.mp4");
videolist.add("http://media.example/upload/vid/26.mp4");
videolist.add("http://media.example/upload/vid/19.mp4");
videolist.add("http://media.example/upload/vid/24.mp4");
videolist.add("http://media.example/upload/vid/10.mp4");
videolist.add("http://media.example/upload/vid/11.mp4");
videolist.add("http://media.example/upload/vid/17.mp4");
videolist.add("http://media.example/upload/vid/3.mp4");
videolist.add("http://media.example/upload/vid/12.mp4");
videolist.add("http://media.example/upload/vid/7.mp4");
videolist.add("http://media.example/upload/vid/4.mp4");
videolist.add("http://media.example/upload/vid/13.mp4");
videolist.add("http://media.example/upload/vid/8.mp4");
videolist.add("http://media.example/upload/vid/18.mp4");
videolist.add("http://media.example/upload/vid/9.mp4");
videolist.add("http://media.example/upload/vid/14.mp4");
videolist.add("http://media.example/upload/vid/20.mp4");
videolist.add("http://media.example/upload/vid/6.mp4");
videolist.add("http://media.example/upload/vid/5.mp4");




        // nextInt(size) returns an index from 0 to size-1. With the 38 entries above that is 0 to
        // 37, so each clip is equally likely to be chosen.
        videoView.setVideoURI( Uri.parse(videolist.get(new Random().nextInt(videolist.size()))));

        // 1: repeat the current video
        videoView.setRepeatMode(1);
        cameraButton.setOnClickListener(new CameraSwitchListener(this));
    }

    @Override
    public void onPause() {
        // Releasing here frees the camera while the screen is hidden; onResume reopens it.
        releaseCamera(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the background: the camera comes back unless the user turned it off
        if (camera == null && cameraPreview.getVisibility() == View.VISIBLE) {
            startCameraPreview();
        }
    }

    @Override
    public void onDestroy() {

        // Performs the same release as releaseCamera, in case the activity is destroyed while
        // still holding the camera.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Returning without calling super consumes the back press, so the system back action does
        // not close this screen.
        return;
    }

    public void showpurchase() {

        // Queries a single in-app product, "unlimitedchat". A non-OK response or a null list is
        // ignored without any message. The play tap and the timer can each call this method, and
        // each call starts its own query.
        List<String> skulist = new ArrayList<>();
        skulist.add("unlimitedchat");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skulist).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            if(skuDetailsList!=null ){
                                // Starts one billing flow for each product returned; with one
                                // product requested, at most one flow opens per call.
                                for(SkuDetails skuDetails : skuDetailsList) {
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();
                                    BillingResult responseCode = billingClient.launchBillingFlow(VideoCallActivity.this, billingFlowParams);

                                    Log.e("skuDetailsList",""+skuDetailsList);
                                    Log.e("responseCode",""+responseCode);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Any failure while opening or configuring the camera is only logged. The preview view below
     * is built either way, using whatever the camera field holds.
     */
    public final void startCameraPreview() {
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            // The first size in the list is the fallback if no size meets both minimums.
            Camera.Size smallestSupportedSize = parameters.getSupportedPreviewSizes().get(0);

            // take the first preview size of at least 150x200
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                int minWidth = 150;
                int minHeight = 200;
                if (size.width >= minWidth && size.height >= minHeight) {
                    smallestSupportedSize = size;
                    break;
                }
            }
            parameters.setPreviewSize(smallestSupportedSize.width, smallestSupportedSize.height);

            // A picture size equal to the chosen preview size is used when one exists. If none
            // matches, the first supported picture size is kept.
            Camera.Size smallestSupportedPictureSize = parameters.getSupportedPictureSizes().get(0);

            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                if (size.width == smallestSupportedSize.width && size.height == smallestSupportedSize.height) {
                    smallestSupportedPictureSize = size;
                    break;
                }
            }
            parameters.setPictureSize(smallestSupportedPictureSize.width, smallestSupportedPictureSize.height);
            camera.setParameters(parameters);
            // Turns the preview by 90 degrees so it shows upright in portrait.
            camera.setDisplayOrientation(90);

        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
        // Clears any earlier preview view so that reopening after resume does not stack a second
        // view in the frame.
        if (cameraPreview.getChildCount() > 0) {
            cameraPreview.removeAllViews();
        }
        cameraView = new CameraPreview(this, camera);
        cameraPreview.addView(cameraView);

    }
}
