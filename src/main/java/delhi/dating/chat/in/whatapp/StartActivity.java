/*
 * Shows the start screen full-screen, with two ads loaded through FBAdsIntegration: a native ad
 * into frame_native and a native banner into adlayout2. Until the isprivactaccept preference is
 * true, a non-cancelable consent dialog covers the screen and closes only when both checkboxes are
 * ticked. A click on a view using this activity as its listener checks connectivity, then opens
 * GenderActivity and asks FBAdsIntegration to show an interstitial. NativeAdLoad and inflateAd
 * form a separate path that loads a native ad by the str_native_placementID resource and binds its
 * fields to native_layout.
 */
package delhi.dating.chat.in.whatapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import delhi.dating.chat.in.whatapp.AdsManagement.FBAdsIntegration;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity implements View.OnClickListener {

    protected static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Cached result of the last checkInternet call; false until it first runs.
     */
    public boolean isConnected;
    ProgressDialog dialog;
    protected AdView adView1;
    public NativeAd nativeAd;
    InterstitialAd interstitialAd;
    /**
     * A TextView despite its name: NativeAdLoad writes an error message into it and hides it once
     * an ad loads.
     */
    TextView progressBar;
    private LinearLayout adView;
    private static int launchCount = 1;
    private NativeAdLayout nativeAdLayout;
    TextView txt_privacy;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressBar = findViewById(R.id.progressBar);

        /* <--------------------*----FACEBOOK NATIVE Ads CALLING----*--------------------->*/

        FBAdsIntegration fbAdsIntegration = new FBAdsIntegration(this, findViewById(R.id.root_lin));
        FrameLayout nativeAdContainer = findViewById(R.id.frame_native);
        fbAdsIntegration.loadFacebookNativeAd(nativeAdContainer);

        /* <--------------------*----FACEBOOK NATIVE BANNER Ads CALLING----*--------------------->*/

        FBAdsIntegration fbAdsIntegration1 = new FBAdsIntegration(this, findViewById(R.id.root_lin));
        RelativeLayout bannerAdContainer = findViewById(R.id.adlayout2);
        fbAdsIntegration1.loadFacebookNativeBannerads(this, bannerAdContainer);

        // The false default means the dialog appears on every launch until acceptance is saved,
        // and never again after that.
        if (!AppContext.getInstance().getPreference().getBoolean("isprivactaccept", false)) {
            privacy();
        }
    }

    /**
     * Builds the consent dialog; it can't be cancelled by Back or an outside tap, so the only way
     * out is the accept button, which also saves the flag read in onCreate.
     */
    public void privacy() {
        Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy_dialog_layout);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button acceptBtn = dialog.findViewById(R.id.acceptBtn);
        WebView webView = dialog.findViewById(R.id.termsweb);
        CheckBox first_check = dialog.findViewById(R.id.first_check);
        CheckBox second_check = dialog.findViewById(R.id.second_check);
        // The terms page comes from the bundled assets folder; JavaScript is enabled on the
        // WebView right after the load call.
        webView.loadUrl("file:///android_asset/termsofuse.html");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(false);


        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both boxes must be ticked; with only one ticked, the toast appears and the
                // dialog stays open.
                if (first_check.isChecked() && second_check.isChecked()) {
                    AppContext.getInstance().getPreference().putBoolean("isprivactaccept", true);
                    dialog.dismiss();
                } else {
                    Toast.makeText(StartActivity.this, "Select Above Options to Continue", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 101 with RESULT_OK produces a toast; every other result is ignored.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "UpdateSuccessfully", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Returns false when there is no active network (null NetworkInfo); a connection still being
     * set up counts as connected, and the result is also kept in isConnected.
     */
    public boolean checkInternet() {
        ConnectivityManager connection = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connection.getActiveNetworkInfo();
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        return isConnected;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The GenderActivity intent is sent before ShowFacebookInterstial runs; without
        // connectivity neither happens and only the toast shows.
        if (checkInternet()) {
            startActivity(new Intent(StartActivity.this, GenderActivity.class));
            FBAdsIntegration.ShowFacebookInterstial(StartActivity.this);
        }
        else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a NativeAd for the placement id from string resources and loads it; any exception
     * during setup is only printed.
     */
    private void NativeAdLoad() {
        try {
            // Instantiate a NativeAd object.
            nativeAd = new NativeAd(StartActivity.this, getString(R.string.str_native_placementID));

            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("post", "error setting " + adError.toString() + "  " + adError.getErrorCode());
                    // Every load error is reported as a connection problem, shown in red in the
                    // progressBar text.
                    progressBar.setText("Your Internet Connection Is Off\n Please Turn On");
                    progressBar.setTextColor(getColor(R.color.red));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore callbacks for an ad other than the current one
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateAd(nativeAd);
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds a loaded native ad into native_ad_container: it unregisters earlier views, inflates
     * native_layout, puts the AdChoices view first, fills the text fields, then registers the
     * title and call-to-action for clicks along with the media and icon views.
     */
    public void inflateAd(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Cleared first so that repeated binding leaves a single AdChoices view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
