/*
 * Acts as the launch screen: on creation it starts the GreedyGame SDK, logs the signing-key hash,
 * then starts one-shot Firebase Realtime Database reads that fill ad id lists, click thresholds
 * and show flags in the AppContext singleton. The FB node's read picks a random interstitial id
 * from its list and loads it, and on dismissal or load failure control passes to StartActivity and
 * this activity finishes. The ADMOB node's read stores its own id lists and hands off to
 * GGIntegration to preload an interstitial. Because the reads complete in any order, code running
 * after this screen cannot assume every AppContext value has arrived.
 */
package delhi.dating.chat.in.whatapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;

import delhi.dating.chat.in.whatapp.AdsManagement.FBAdsIntegration;
import delhi.dating.chat.in.whatapp.AdsManagement.FBModel;
import delhi.dating.chat.in.whatapp.AdsManagement.GGIntegration;
import delhi.dating.chat.in.whatapp.AdsManagement.GGModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SplashScreenActivity extends Activity {
    private final String TAG = "ads log";
    /**
     * Static reference to the latest instance, assigned in onCreate and never cleared in this
     * class.
     */
    public static Activity activity;
    /**
     * Created only by showfacebookintertial, so it stays null until then; onDestroy checks for
     * that before releasing it.
     */
    InterstitialAd interstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Logs the Base64 SHA-1 digest of each signing certificate. "SHA" resolves to SHA-1, so each
     * 20-byte digest becomes 28 Base64 characters. Base64.DEFAULT also appends a line break.
     * Nothing is returned; every failure is only logged.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(
                    pContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest per signature, so each logged hash covers exactly one
                // certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i("printHashKey", "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("printHashKey", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("printHashKey", "printHashKey()", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so the static reference is set before any callback started below can run.
        activity = this;
        // Builds the GreedyGame configuration with this activity as context and a fixed app id;
        // initWith then receives no listener.
        AppConfig appConfig = new AppConfig.Builder(this)
                .withAppId("71346700")
                .build();

        GreedyGameAds.initWith(appConfig, null);

        // Uses the application context, since only the package manager and package name are
        // needed.
        printHashKey(getApplicationContext());
        // Only starts the asynchronous reads; onCreate returns at once and the screen stays up
        // until the FB read's ad callbacks call startMainActivity.
        readdatafromfirebaseNew();
    }

    /**
     * Starts several one-shot reads of the database root. Each listener fires once and
     * asynchronously, and this code fixes no order among them. A failed read leaves the matching
     * AppContext value unchanged; a failed FB read moves on to StartActivity without the splash ad.
     */
    public void readdatafromfirebaseNew() {
        // Every reference below hangs off the database root; nothing is fetched until a listener
        // is attached.
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        DatabaseReference fbAdsIds = root.child("FB");

        DatabaseReference clickcountfbAdsIds = root.child("click_count_for_ads");
        // Expects the node to hold a whole number: the value's string form goes through
        // Integer.parseInt, so a stored 4 sets the click count to 4.
        clickcountfbAdsIds.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("click_count_for_ads", "" + snapshot.getValue());
                AppContext.getInstance().setClick_count_for_ads(Integer.parseInt(snapshot.getValue().toString()));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        DatabaseReference clickcountforGG = root.child("click_count_for_admob_ads");
        // Same integer parsing as the click_count_for_ads read, feeding the separate admob click
        // threshold.
        clickcountforGG.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("click_count_for_admob_ads", "" + snapshot.getValue());
                AppContext.getInstance().setClick_count_for_admob_ads(Integer.parseInt(snapshot.getValue().toString()));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        DatabaseReference adsManagement = root.child("AdsManagement/");
        // Walks every child of AdsManagement and matches keys case-insensitively, so isshowboth
        // and ISShowBoth set the same value; unknown keys are ignored, and each matched value must
        // be an integer string such as 1.
        adsManagement.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                    if (snapshot1.getKey().equalsIgnoreCase("AdmobClickCount")) {
                        AppContext.getInstance().setAdmobClickCount(Integer.parseInt(snapshot1.getValue().toString()));
                    } else if (snapshot1.getKey().equalsIgnoreCase("FacebookClickCount")) {
                        AppContext.getInstance().setFacebookClickCount(Integer.parseInt(snapshot1.getValue().toString()));
                    } else if (snapshot1.getKey().equalsIgnoreCase("ISShowBoth")) {
                        Log.e("Adsmanagement ISShowBoth", "" + Integer.parseInt(snapshot1.getValue().toString()));
                        AppContext.getInstance().setISShowBoth(Integer.parseInt(snapshot1.getValue().toString()));
                    } else if (snapshot1.getKey().equalsIgnoreCase("IsShowOnlyAdmob")) {
                        AppContext.getInstance().setIsShowOnlyAdmob(Integer.parseInt(snapshot1.getValue().toString()));
                    } else if (snapshot1.getKey().equalsIgnoreCase("IsShowOnlyFaceBook")) {
                        AppContext.getInstance().setIsShowOnlyFaceBook(Integer.parseInt(snapshot1.getValue().toString()));
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        DatabaseReference isShowRandomAdmobAdsToAll = root.child("Is_Show_Random_Ads_Admob");
        // Stores this flag as an int, using the same parsing as the click counts.
        isShowRandomAdmobAdsToAll.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("click_count_for_ads", "" + snapshot.getValue());
                AppContext.getInstance().setIs_Show_Random_Ads_Admob(Integer.parseInt(snapshot.getValue().toString()));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // This read alone drives navigation: success leads to the interstitial, and cancellation
        // goes straight to StartActivity, so the splash never waits on the other reads.
        fbAdsIds.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("snapshot", "" + snapshot.getValue());

                // Maps the node onto FBModel; each of its three fields holds ids separated by
                // commas.
                FBModel fbModel = snapshot.getValue(FBModel.class);

                // The regex also trims spaces around each comma, so "a1 , b2,c3" yields [a1, b2,
                // c3]; Arrays.asList returns a fixed-size list backed by the split array.
                List<String> inertiallist = Arrays.asList(fbModel.getIntertial().split("\\s*,\\s*"));
                List<String> bannerlist = Arrays.asList(fbModel.getBanner().split("\\s*,\\s*"));
                List<String> nativlist = Arrays.asList(fbModel.getNative().split("\\s*,\\s*"));

                // Stored before showfacebookintertial runs, because that method picks its
                // placement id from this list.
                AppContext.getInstance().setFbintertial(inertiallist);
                AppContext.getInstance().setFbbanner(bannerlist);
                AppContext.getInstance().setFbnative(nativlist);
                Log.e("fbintertial", "" + AppContext.getInstance().getFbintertial().toString());

                showfacebookintertial();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                startMainActivity();
            }
        });

        // Parallels the FB read for the ADMOB node but never navigates; a cancelled read leaves
        // the Gg lists as they were.
        root.child("ADMOB").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("snapshot", "" + snapshot.getValue());

                GGModel ggModel = snapshot.getValue(GGModel.class);

                List<String> ggIntertial = Arrays.asList(ggModel.getIntertial().split("\\s*,\\s*"));
                List<String> ggBanner = Arrays.asList(ggModel.getBanner().split("\\s*,\\s*"));
                List<String> ggNative = Arrays.asList(ggModel.getNative().split("\\s*,\\s*"));

                AppContext.getInstance().setGgintertial(ggIntertial);
                AppContext.getInstance().setGgbanner(ggBanner);
                AppContext.getInstance().setGgnative(ggNative);

                Log.e("ggintertial", "" + AppContext.getInstance().getGgintertial().toString());

                // Preloads an interstitial through GGIntegration from the lists just stored, with
                // this activity as context.
                GGIntegration.loadGGInterstial(SplashScreenActivity.this);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Reads the Banner and Intertial branches under Adsid and copies each recognised child's
     * value, as a string, into AppContext's preference store; key matching ignores case, but the
     * stored key uses the spelling written here, so a child named cityclick is saved as CityClick.
     */
    public void readdatafromfirebase() {

        DatabaseReference root = FirebaseDatabase.getInstance().getReference().child("Adsid/");
        DatabaseReference banner = root.child("Banner/");
        DatabaseReference intertialref = root.child("Intertial/");

        banner.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot ds : snapshot.getChildren()) {
                    Log.e("MainActivityProfileClick", "" + ds.child("CityActivity").getValue(String.class));
                    if (ds.getKey().equalsIgnoreCase("CityActivity")) {
                        AppContext.getInstance().getPreference().putString("CityActivity", ds.getValue().toString());
                    } else if (ds.getKey().equalsIgnoreCase("CityActivityBackpress")) {
                        AppContext.getInstance().getPreference().putString("CityActivityBackpress", ds.getValue().toString());
                    } else if (ds.getKey().equalsIgnoreCase("MainActivity")) {
                        AppContext.getInstance().getPreference().putString("MainActivity", ds.getValue().toString());
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        intertialref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) {
                    if (ds.getKey().equalsIgnoreCase("CityActivityBackPress")) {
                        Log.e("CityActivityBackPress", "" + ds.getValue().toString());
                        AppContext.getInstance().getPreference().putString("CityActivityBackPress", ds.getValue().toString());
                    } else if (ds.getKey().equalsIgnoreCase("CityClick")) {
                        Log.e("CityClick", "" + ds.getValue().toString());
                        AppContext.getInstance().getPreference().putString("CityClick", ds.getValue().toString());
                    } else if (ds.getKey().equalsIgnoreCase("MainActivityProfileClick")) {
                        Log.e("MainActivityProfileClick", "" + ds.getValue().toString());
                        AppContext.getInstance().getPreference().putString("MainActivityProfileClick", ds.getValue().toString());
                    } else if (ds.getKey().equalsIgnoreCase("ProfileDetailWhatsappClick")) {
                        Log.e("ProfileDetailWhatsappClick", "" + ds.getValue().toString());
                        AppContext.getInstance().getPreference().putString("ProfileDetailWhatsappClick", ds.getValue().toString());
                    } else if (ds.getKey().equalsIgnoreCase("SplashScreen")) {
                        Log.e("SplashScreen", "" + ds.getValue().toString());
                        AppContext.getInstance().getPreference().putString("SplashScreen", ds.getValue().toString());


                    } else if (ds.getKey().equalsIgnoreCase("IntertialStart")) {
                        Log.e("SplashScreen", "" + ds.getValue().toString());
                        AppContext.getInstance().getPreference().putString("IntertialStart", ds.getValue().toString());

                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


    }

    /**
     * Chooses one element uniformly using a fresh Random; for a three-id list nextInt(3) yields
     * index 0, 1 or 2, and for an empty list nothing is picked and rnd keeps its initial value.
     */
    public static String getRandom(List<String> array) {
        String rnd = "";
        if (!array.isEmpty()) {
            rnd = array.get(new Random().nextInt(array.size()));
        }
        return rnd;
    }

    /**
     * Loads one interstitial whose placement id is drawn at random from the FB list; the ad is
     * shown as soon as it loads, and moving to StartActivity waits for its dismissal or an error.
     */
    public void showfacebookintertial() {
        interstitialAd = new InterstitialAd(this, getRandom(AppContext.getInstance().getFbintertial()));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("fbads", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("fbads", "Interstitial ad dismissed.");
                // Leaving only after dismissal keeps the splash behind the ad until the user
                // closes it.
                startMainActivity();
            }

            @Override
            public void onError(Ad ad, AdError aderror) {
                // Ad error callback
                Log.e("fbads", "Interstitial ad failed to load: " + aderror.getErrorMessage());
                // When both networks are enabled, resets the admob click counter to the
                // AdsManagement threshold; if that read hasn't finished, whatever AppContext holds
                // at this moment is used.
                if (AppContext.getInstance().getISShowBoth() == 1) {
                    AppContext.getInstance().setClickcountadmob(AppContext.getInstance().getAdmobClickCount());
                }
                // Starts another interstitial load through FBAdsIntegration with this activity
                // before leaving, even though this load failed.
                FBAdsIntegration.loadFacebookInterstial(SplashScreenActivity.this);
                startMainActivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("fbads", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
                // Starts the next interstitial load right after showing this one; leaving the
                // splash is left to onInterstitialDismissed.
                FBAdsIntegration.loadFacebookInterstial(SplashScreenActivity.this);
                if (AppContext.getInstance().getISShowBoth() == 1) {
                    AppContext.getInstance().setClickcountadmob(AppContext.getInstance().getAdmobClickCount());
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("fbads", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("fbads", "Interstitial ad impression logged!");
            }
        };

        // The listener travels in the load config, so none of the callbacks above can fire before
        // this call starts the load.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


    }

    @Override
    protected void onDestroy() {
        // Stays null when the FB read never succeeded, since showfacebookintertial is the only
        // place that creates the ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void startMainActivity() {
        Log.e("startMainActivity", "startMainActivity");
        // finish() removes the splash from the back stack, so Back from StartActivity does not
        // return here.
        Intent i = new Intent(SplashScreenActivity.this, StartActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onPause() {
        Log.e("onPause", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("onResume", "onResume");
        super.onResume();
    }
}
