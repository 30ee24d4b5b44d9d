/*
 * Loads and shows GreedyGame ads: one static interstitial and two kinds of GGAdview banner, each
 * using a unit id drawn at random from a list in AppContext. loadGGInterstial creates a new
 * interstitial, attaches a listener that mostly logs, and starts loading it. ShowGGInterstial
 * shows the current interstitial and starts loading its replacement, so loadGGInterstial must run
 * once before anything can be shown. FBAdsIntegration.ShowFacebookInterstial calls
 * ShowGGInterstial whenever its counters select GreedyGame. Both banner methods replace the
 * container's contents with a new GGAdview and then load it.
 */
package delhi.dating.chat.in.whatapp.AdsManagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

import delhi.dating.chat.in.whatapp.AppContext;

import java.util.List;
import java.util.Random;

public class GGIntegration {
    static NativeBannerAd mNativeBannerAd;
    public static SharedPreferences preferences;
    public static String facebookBanner = "facebookBanner";
    public static String facebookInterstial = "facebookinterstialId";
    public static String facebookNative = "facebooknativeId";
    public static String facebookSplashInterstial = "facebooksplashinterstialId";
    public static ProgressDialog progressDialog;
    public static String TAG = "Ads_123";
    private LinearLayout adView;
    NativeAd nativeAdfaceook;
    private Activity activity;
    private LinearLayout frameLayout;

    /**
     * Keeps the Activity that dpToPx and loadGGNativeAd read. The static methods take their own
     * Activity argument instead.
     */
    public GGIntegration(Activity activity, LinearLayout frameLayout) {
        this.activity = activity;
        this.frameLayout = frameLayout;
    }
/**
 * Shared interstitial. It is null until loadGGInterstial first runs, and each later load replaces
 * it.
 */
static GGInterstitialAd ggAutoRefreshInterstitialAd;
    /**
     * When an ad object exists, it is shown and a replacement load starts at once. When it is
     * null, nothing happens, not even a load, so the interstitial stays absent until
     * loadGGInterstial is called from elsewhere.
     */
    public static void ShowGGInterstial(Activity activity) {
        Log.e("Click Count",""+AppContext.getInstance().getClickcount());
        if (ggAutoRefreshInterstitialAd!=null) {
            ggAutoRefreshInterstitialAd.show();
            loadGGInterstial(activity);
        }
    }
   static Boolean shouldShowAd = true;

   /**
    * Same selection as FBAdsIntegration.getRandom: a uniformly random element, or the empty string
    * for an empty list.
    */
   public static     String getRandom(List<String> array) {
        if (!array.isEmpty()) {
            return array.get(new Random().nextInt(array.size()));
        }
        return "";
    }

    public static void loadGGInterstial(Activity activity) {

        // A new ad object is created on every call, so whatever object ShowGGInterstial finds is
        // the result of the most recent load request.
        ggAutoRefreshInterstitialAd = new GGInterstitialAd(activity, getRandom(AppContext.getInstance().getGgintertial()));

        ggAutoRefreshInterstitialAd.setListener(new GGInterstitialEventsListener() {
            @Override
            public void onAdLoaded() {
                Log.d("GGADS", "Ad Loaded");
                if (ggAutoRefreshInterstitialAd.isAdLoaded()) {
                    if (shouldShowAd) {
                        shouldShowAd = false;
                    }
                }
                shouldShowAd = false;

            }

            @Override
            public void onAdClosed() {
                Log.d("GGADS", "Ad Closed");
            }

            @Override
            public void onAdOpened() {
                Log.d("GGADS", "Ad Opened");
            }

            @Override
            public void onAdShowFailed() {
                Log.d("GGADS", "Ad Show failed");
            }

            @Override
            public void onAdLoadFailed(AdErrors errors) {
                Log.d("GGADS", "Ad Load Failed " + errors);
            }
        });

        // Loading is asynchronous. Success or failure is reported only through the listener above,
        // which logs failures without retrying.
        ggAutoRefreshInterstitialAd.loadAd();

    }

    /**
     * Scales by the display's logical density. At a density of 2 (320 dpi), 250 dp gives 500 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }


    /**
     * Requires the Activity passed to the constructor. The view is added before loading, so the
     * container holds a 250 dp slot while the ad loads and also after a load fails, and failures
     * are ignored.
     */
    public void loadGGNativeAd(FrameLayout native_ad_container) {
        GGAdview adview = new GGAdview(activity);
        adview.setUnitId(getRandom(AppContext.getInstance().getGgbanner()));

        // LayoutParams heights are in pixels, so the 250 dp height is converted first. At a
        // density of 3 this gives 750 px.
        int dp= dpToPx(250);
        Log.e("floartr",""+dp);
        // Fixed-height ad view inside the FrameLayout, replacing any earlier one
        native_ad_container.removeAllViews();
        native_ad_container.addView(adview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp));
        adview.loadAd(new AdLoadCallback() {
            @Override
            public void onReadyForRefresh() {
                Log.d("GGADS Native", "Ad Ready for refresh");
            }

            @Override
            public void onUiiClosed() {
                Log.d("GGADS Native", "Uii closed");
            }

            @Override
            public void onUiiOpened() {
                Log.d("GGADS Native", "Uii Opened");
            }

            @Override
            public void onAdLoaded() {
                Log.d("GGADS native", "Ad Loaded");
            }

            @Override
            public void onAdLoadFailed(AdErrors error) {
            }


        });
    }


    /**
     * Static variant that sizes the ad by its content. The view fills the parent's width and wraps
     * its height, while setAdsMaxHeight(250) gives the SDK a cap on the ad's height. Load failures
     * are ignored, which leaves the empty view in place.
     */
    public static void loadGGNativeAdBanner(Activity activity, RelativeLayout native_ad_container) {
        GGAdview adview = new GGAdview(activity);
        adview.setUnitId(getRandom(AppContext.getInstance().getGgbanner()));

        // For dynamic banner sizes
         adview.setAdsMaxHeight(250);
        // Replaces any earlier ad view in the container.
        native_ad_container.removeAllViews();
        native_ad_container.addView(adview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adview.loadAd(new AdLoadCallback() {

            @Override
            public void onReadyForRefresh() {
                Log.d("GGADS", "Ad Ready for refresh");
            }

            @Override
            public void onUiiClosed() {
                Log.d("GGADS", "Uii closed");
            }

            @Override
            public void onUiiOpened() {
                Log.d("GGADS", "Uii Opened");
            }

            @Override
            public void onAdLoaded() {
                Log.d("GGADS native banner", "Ad Loaded");
            }

            @Override
            public void onAdLoadFailed(AdErrors error) {
            }


        });
    }


}
