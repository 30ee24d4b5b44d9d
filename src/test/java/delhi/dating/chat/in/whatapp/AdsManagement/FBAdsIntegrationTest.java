package delhi.dating.chat.in.whatapp.AdsManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockConstruction;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import delhi.dating.chat.in.whatapp.AppContext;
import delhi.dating.chat.in.whatapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FBAdsIntegrationTest {
    private final AppContext app = AppContext.getInstance();
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        GreedyGameAds.initWith(new AppConfig.Builder(act).withAppId("71346700").build(), null);
        app.setFbintertial(Collections.singletonList("fb_inter"));
        app.setGgintertial(Collections.singletonList("gg_inter"));
        app.setFacebookClickCount(2);
        app.setAdmobClickCount(2);
        app.setISShowBoth(0);
        app.setIsShowOnlyAdmob(0);
        app.setIsShowOnlyFaceBook(0);
        FBAdsIntegration.loadFacebookInterstial(act);
        GGIntegration.loadGGInterstial(act);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    private static long fbShown() {
        return count("facebookads", "Interstitial ad displayed.");
    }

    private static long ggShown() {
        return count("GGADS", "Ad Opened");
    }

    private void tap() {
        FBAdsIntegration.ShowFacebookInterstial(act);
        idle();
    }

    @Test
    public void bothModeAlternatesNetworks() {
        app.setISShowBoth(1);
        app.setClickcount(2);
        app.setClickcountadmob(0);
        tap();
        assertEquals(1, fbShown());
        assertEquals(0, app.getClickcount());
        assertEquals(2, app.getClickcountadmob());
        tap();
        assertEquals(1, ggShown());
        assertEquals(0, app.getClickcountadmob());
        assertEquals(2, app.getClickcount());
        tap();
        assertEquals(2, fbShown());
        assertEquals(1, ggShown());
    }

    @Test
    public void onlyAdmobShowsGgWhenCountReached() {
        app.setIsShowOnlyAdmob(1);
        app.setClickcountadmob(0);
        tap();
        tap();
        assertEquals(2, app.getClickcountadmob());
        assertEquals(0, ggShown());
        tap();
        assertEquals(1, ggShown());
        assertEquals(0, app.getClickcountadmob());
        assertEquals(0, fbShown());
    }

    @Test
    public void nextGgAdLoadsForTheTappingScreen() {
        app.setIsShowOnlyAdmob(1);
        app.setClickcountadmob(2);
        Activity tapping = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> screens = new ArrayList<>();
        try (MockedConstruction<GGInterstitialAd> gg = mockConstruction(GGInterstitialAd.class,
                (ad, made) -> screens.add(made.arguments().get(0)))) {
            FBAdsIntegration.ShowFacebookInterstial(tapping);
        }
        assertEquals(Collections.singletonList(tapping), screens);
    }

    @Test
    public void onlyFacebookWaitsForLoadedAdThenLoadsNext() {
        app.setIsShowOnlyFaceBook(1);
        app.setClickcount(1);
        FBAdsIntegration.loadFacebookInterstial(act);
        FBAdsIntegration.ShowFacebookInterstial(act);
        assertEquals(2, app.getClickcount());
        FBAdsIntegration.ShowFacebookInterstial(act);
        assertEquals(0, fbShown());
        assertEquals(2, app.getClickcount());
        idle();
        InterstitialAd shown = FBAdsIntegration.interstitialAd2;
        tap();
        assertEquals(1, fbShown());
        assertEquals(0, app.getClickcount());
        assertNotSame(shown, FBAdsIntegration.interstitialAd2);
        assertTrue(FBAdsIntegration.interstitialAd2.isAdLoaded());
        assertEquals(0, ggShown());
    }

    @Test
    public void nativeAdsFillTheirContainers() {
        app.setFbnative(Collections.singletonList("fb_native"));
        app.setFbbanner(Collections.singletonList("fb_banner"));
        app.setGgbanner(Collections.singletonList("gg_banner"));
        FrameLayout fbNative = new FrameLayout(act);
        RelativeLayout fbBanner = new RelativeLayout(act);
        FrameLayout ggNative = new FrameLayout(act);
        RelativeLayout ggBanner = new RelativeLayout(act);
        new FBAdsIntegration(act, null).loadFacebookNativeAd(fbNative);
        FBAdsIntegration.loadFacebookNativeBannerads(act, fbBanner);
        new GGIntegration(act, null).loadGGNativeAd(ggNative);
        GGIntegration.loadGGNativeAdBanner(act, ggBanner);
        idle();
        assertEquals(1, fbNative.getChildCount());
        assertNotNull(fbNative.getChildAt(0).findViewById(R.id.native_ad_title));
        assertEquals(1, fbBanner.getChildCount());
        assertTrue(ggNative.getChildAt(0) instanceof GGAdview);
        assertTrue(ggBanner.getChildAt(0) instanceof GGAdview);
        assertEquals(1, count("GGADS native", "Ad Loaded"));
        assertEquals(1, count("GGADS native banner", "Ad Loaded"));
    }
}
