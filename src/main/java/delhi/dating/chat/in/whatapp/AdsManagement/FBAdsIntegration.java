/*
 * Loads and shows Facebook Audience Network ads: a native banner, a full native ad and an
 * interstitial, each using a placement id picked at random from a list in AppContext. Most state
 * is static: the current interstitial, the current native banner and the last Activity. The
 * constructor or loadFacebookInterstial sets that Activity, and loadFacebookNativeAd and inflateAd
 * later build their views with it, so one of the first two must run before them. On each call,
 * ShowFacebookInterstial uses AppContext mode flags and click counters to choose between showing
 * the loaded Facebook interstitial, handing off to GGIntegration.ShowGGInterstial, or just
 * advancing a counter. Native loads finish in listener callbacks, which put the ad into the
 * caller's container.
 */
package delhi.dating.chat.in.whatapp.AdsManagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import delhi.dating.chat.in.whatapp.AppContext;
import delhi.dating.chat.in.whatapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FBAdsIntegration {
    /**
     * Current interstitial. Each loadFacebookInterstial call replaces it, and
     * ShowFacebookInterstial checks it for null and isAdLoaded() before showing it.
     */
    static InterstitialAd interstitialAd2;
    /**
     * Latest native banner. Each loadFacebookNativeBannerads call overwrites it, and that call's
     * onAdLoaded renders whatever the field holds when the callback fires.
     */
    static NativeBannerAd mNativeBannerAd;
    public static SharedPreferences preferences;
    public static String facebookBanner = "facebookBanner";
    public static String facebookInterstial = "facebookinterstialId";
    public static String facebookNative = "facebooknativeId";
    public static String facebookSplashInterstial = "facebooksplashinterstialId";
    public static ProgressDialog progressDialog;
    private static LinearLayout frameLayout;
    public static String TAG = "Ads_123";
    /**
     * Shared by every instance and by the static methods. Each constructor call and each
     * loadFacebookInterstial call overwrites it, so creating a new instance changes the Activity
     * that earlier instances use in loadFacebookNativeAd and inflateAd.
     */
    public static Activity activity;
    private LinearLayout adView;
    /**
     * The pending native ad for this instance. onAdLoaded compares the delivered ad with this
     * field, so results from an earlier load that a newer call has replaced are dropped.
     */
    NativeAd nativeAdfaceook;

    /**
     * Writes both arguments into static fields rather than instance fields.
     */
    public FBAdsIntegration(Activity activity, LinearLayout frameLayout) {
        FBAdsIntegration.activity = activity;
        FBAdsIntegration.frameLayout = frameLayout;
    }

    /**
     * Starts an asynchronous native banner load, using a random id from AppContext's Facebook
     * banner list. Nothing appears in bannerAdContainer until onAdLoaded renders the ad with the
     * HEIGHT_100 template. Load errors are ignored, so on failure the container keeps whatever it
     * already held.
     */
    public static void loadFacebookNativeBannerads(Activity activity,RelativeLayout bannerAdContainer) {
        mNativeBannerAd = new NativeBannerAd(activity, getRandom(AppContext.getInstance().getFbbanner()));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Banner Ad into Container
                View adView = NativeBannerAdView.render(activity, mNativeBannerAd,NativeBannerAdView.Type.HEIGHT_100);
                // The new banner replaces any earlier one in the container.
                bannerAdContainer.removeAllViews();
                bannerAdContainer.addView(adView);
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

        // Load a new Native Banner Ad into mNativeBannerAd
        mNativeBannerAd.loadAd(
                mNativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Runs one step of the interstitial schedule. The mode flags are checked in this order:
     * ISShowBoth, then IsShowOnlyAdmob, then IsShowOnlyFaceBook. If none of them equals 1, the
     * method does nothing.
     */
    public static void ShowFacebookInterstial(Activity activity) {
        // In both mode the ads alternate. After a Facebook show, the admob counter is set to its
        // threshold, so the next call falls to the else-if and calls ShowGGInterstial. That branch
        // sets the Facebook counter to its threshold, so the call after that reaches the Facebook
        // branch again. Neither counter is incremented in this mode.
        if (AppContext.getInstance().getISShowBoth()==1) {
            if (AppContext.getInstance().getClickcount() == AppContext.getInstance().getFacebookClickCount()) {
                // If the Facebook counter matches its threshold but no Facebook ad is loaded,
                // nothing changes, and the next call takes this same branch again.
                if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
                    AppContext.getInstance().setClickcount(0);
                    AppContext.getInstance().setClickcountadmob(AppContext.getInstance().getAdmobClickCount());
                    interstitialAd2.show();
                    // Loading starts right after show(), which replaces interstitialAd2 with a new
                    // object for the next turn.
                    loadFacebookInterstial(activity);

                }
            } else if (AppContext.getInstance().getClickcountadmob() == AppContext.getInstance().getAdmobClickCount()) {
                AppContext.getInstance().setClickcountadmob(0);
                AppContext.getInstance().setClickcount(AppContext.getInstance().getFacebookClickCount());
                GGIntegration.ShowGGInterstial(activity);
            }
        }else {
            //here comes when only Admob is on
            if (AppContext.getInstance().getIsShowOnlyAdmob()==1) {
                // Worked example for only-admob mode: with AdmobClickCount 3 and the counter at 0,
                // the first three calls raise the counter to 3 without an ad. The fourth call
                // resets it and calls ShowGGInterstial, so there is one attempt every threshold+1
                // calls. The counter resets even when no GreedyGame ad object exists yet.
                if (AppContext.getInstance().getClickcountadmob() == AppContext.getInstance().getAdmobClickCount()) {
                    AppContext.getInstance().setClickcountadmob(0);
                    GGIntegration.ShowGGInterstial(activity);
                } else {
                    AppContext.getInstance().setClickcountadmob(AppContext.getInstance().getClickcountadmob() + 1);
                }
            }
            else {
                if (AppContext.getInstance().getIsShowOnlyFaceBook()==1) {
                    if (AppContext.getInstance().getClickcount() == AppContext.getInstance().getFacebookClickCount()) {
                        // Facebook-only mode counts the same way. The difference is that at the
                        // threshold the counter resets only when an ad is loaded, so until one
                        // loads every further call retries without counting.
                        if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
                            AppContext.getInstance().setClickcount(0);
                            interstitialAd2.show();
                            loadFacebookInterstial(activity);
                        }
                    } else {
                        AppContext.getInstance().setClickcount((AppContext.getInstance().getClickcount() + 1));
                    }
                }

            }
        }
    }

    /**
     * Picks a uniformly random element using a new Random on each call. An empty list returns the
     * empty string instead of throwing, while a null list throws a NullPointerException.
     */
    public static     String getRandom(List<String> array) {
        if (!array.isEmpty()) {
            return array.get(new Random().nextInt(array.size()));
        }
        return "";
    }


    /**
     * Replaces interstitialAd2 with a new ad built from a random id in AppContext's Facebook
     * interstitial list, then starts loading it. The listener only logs, so ShowFacebookInterstial
     * later checks readiness through isAdLoaded(). The method also updates the shared static
     * activity.
     */
    public static void loadFacebookInterstial(Activity activity) {
        FBAdsIntegration.activity=activity;
        // This draws its own random id, separate from the one on the next line. With more than one
        // id in the list, the logged value can differ from the id actually used.
        Log.e("random",""+getRandom(AppContext.getInstance().getFbintertial()));
        interstitialAd2 = new InterstitialAd(FBAdsIntegration.activity, getRandom(AppContext.getInstance().getFbintertial()));
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("facebookads", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("facebookads", "" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("facebookads", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("facebookads", "Interstitial ad impression logged!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("facebookads", "Interstitial ad clicked!");
            }

        };
        interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Loads a full native ad into native_ad_container asynchronously. It uses the static activity,
     * which must already be set. Errors are only logged and leave the container unchanged.
     */
    public void loadFacebookNativeAd(FrameLayout native_ad_container) {
        // Instantiate a NativeAd object.
        nativeAdfaceook = new NativeAd(activity, getRandom(AppContext.getInstance().getFbnative()));
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

                Log.e("FacebookError",""+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FacebookonAdLoaded",""+ad.getPlacementId());
                // Native ad is loaded and ready to be displayed

                // Race condition, load() called again before last ad was displayed
                if (nativeAdfaceook == null || nativeAdfaceook != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAdfaceook, native_ad_container);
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

        // Request an ad
        nativeAdfaceook.loadAd(nativeAdfaceook.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Inflates R.layout.native_ad_layout, fills it with the ad's advertiser name, body, social
     * context, call to action and sponsored label, adds the AdChoices icon, and binds the media
     * and icon views. Only the title and the call-to-action button are registered as click
     * targets. The method is called from onAdLoaded, after the ad's data has arrived.
     */
    private void inflateAd(NativeAd nativeAd, FrameLayout native_ad_container) {
        // Create a NativeAdLayout and add a AdOptionsView (for the Ad Choice Icon) to it

        com.facebook.ads.NativeAdLayout nativeAdLayout = new com.facebook.ads.NativeAdLayout(activity);
        // Clears any earlier view registration of this ad, because registerViewForInteraction at
        // the end binds it again to the new layout.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Add the Ad view into the ad container.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, native_ad_container, false);
        // The new ad replaces any earlier one in the container.
        native_ad_container.removeAllViews();
        native_ad_container.addView(adView);

        // Set up Ad Choice Icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is tied to the NativeAdLayout created above. The choices container is
        // cleared, and the view is inserted at index 0, so the icon comes first and is not added
        // twice.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView MediaNativeIcon = adView.findViewById(R.id.native_ad_icon);
        TextView NativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        NativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(NativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, MediaNativeIcon, clickableViews);
    }


}
