/*
 * Shows a full-screen age-selection screen with three buttons and fills two layout containers with
 * a native ad and a native banner ad. Each button behaves the same way. If checkInternet finds a
 * network, it opens BodyActivity and then requests an interstitial. If not, it shows a toast and
 * stays on this screen. Pressing back also requests an interstitial before the activity finishes.
 */
package delhi.dating.chat.in.whatapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import delhi.dating.chat.in.whatapp.AdsManagement.FBAdsIntegration;

public class AgeActivity extends Activity {

    protected static final String TAG = MainActivity.class.getSimpleName();

    private LinearLayout adView;
    private static int activeIndex = 1;
    public boolean isConnected;
    TextView progressBar;
    Button btnfirst, btnsecond, btnthird;
    ProgressDialog dialog;
    ImageView id_img_age_1, id_img_age_2, id_img_age_3, id_img_continue_disable,
            id_img_age_1_1, id_img_age_2_1, id_img_age_3_1, id_img_continue_enable;
    TextView txt_privacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_select_age);
        // The window flag is set after setContentView, and that still works because window flags
        // can be changed at any time.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressBar = findViewById(R.id.progressBar);

        btnfirst = findViewById(R.id.btnfirst);
        btnsecond = findViewById(R.id.btnsecond);
        btnthird = findViewById(R.id.btnthird);

        // The native ad goes into frame_native, and the helper instance is built with root_lin as
        // its root view.
        new FBAdsIntegration(this, findViewById(R.id.root_lin))
                .loadFacebookNativeAd(findViewById(R.id.frame_native));
        new FBAdsIntegration(this, findViewById(R.id.root_lin));
        // A static helper call loads the native banner ad into the adlayout2 container.
        FBAdsIntegration.loadFacebookNativeBannerads(this,findViewById(R.id.adlayout2));


        // All three listeners run identical code, and none of them passes which age range was
        // picked to BodyActivity.
        btnfirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInternet()) {

                        // The new screen is started before the interstitial call, so navigation
                        // does not wait on the ad request.
                        startActivity(new Intent(AgeActivity.this, BodyActivity.class));
                        FBAdsIntegration.ShowFacebookInterstial(AgeActivity.this);
                } else {
                    // When offline, nothing is launched and no ad is requested; the user stays on
                    // this screen.
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


        btnsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInternet()) {

                    startActivity(new Intent(AgeActivity.this, BodyActivity.class));
                    FBAdsIntegration.ShowFacebookInterstial(AgeActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnthird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkInternet()) {

                        startActivity(new Intent(AgeActivity.this, BodyActivity.class));
                        FBAdsIntegration.ShowFacebookInterstial(AgeActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @Override
    public void onBackPressed() {

        // The interstitial is requested before super.onBackPressed, which finishes the activity.
        FBAdsIntegration.ShowFacebookInterstial(this);
        super.onBackPressed();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, and that counts as
     * offline. A network that is still connecting counts as connected. The result is also stored
     * in isConnected as a side effect.
     */
    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        return isConnected;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
