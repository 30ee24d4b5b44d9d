/*
 * Starting SplashScreenActivity reads ad settings from Firebase into AppContext, shows a splash
 * interstitial, then finishes and opens StartActivity. The tests cover the usual values, comma
 * lists with spaces and an empty interstitial id, and reads that are all cancelled. A cancelled
 * read must not stop the move to StartActivity.
 */
package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Matches by prefix, since the failure log carries more text after the matched words.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    @Test
    public void launchReadsAdSettingsShowsSplashAdThenOpensStart() {
        SplashScreenActivity splash = AppRun.start(SplashScreenActivity.class);

        AppContext app = AppContext.getInstance();
        // The lists are split from comma strings such as "fb_inter_1,fb_inter_2", the form written
        // back at the end of the next test.
        assertEquals(Arrays.asList("fb_inter_1", "fb_inter_2"), app.getFbintertial());
        assertEquals(Arrays.asList("gg_banner_1", "gg_banner_2"), app.getGgbanner());
        assertEquals(2, app.getClick_count_for_ads());
        assertEquals(1, app.getISShowBoth());
        // The interstitial id is not empty, so the ad loads and is shown; the Google banner logs
        // "Ad Loaded".
        assertTrue(logged("fbads", "Interstitial ad displayed."));
        assertTrue(ShadowLog.getLogsForTag("GGADS").stream().anyMatch(l -> l.msg.equals("Ad Loaded")));
        assertTrue(splash.isFinishing());
        AppRun.next(splash, StartActivity.class);
    }

    @Test
    public void commaListsKeysAndFailedSplashAd() {
        AppContext app = AppContext.getInstance();
        // Every count is set to 7 so that the values asserted below can only come from the splash
        // overwriting them.
        app.setAdmobClickCount(7);
        app.setFacebookClickCount(7);
        app.setISShowBoth(7);
        app.setIsShowOnlyAdmob(7);
        app.setIsShowOnlyFaceBook(7);
        app.setClick_count_for_admob_ads(7);
        app.setIs_Show_Random_Ads_Admob(7);
        app.setClickcountadmob(0);
        DatabaseReference fb = FirebaseDatabase.getInstance().getReference().child("FB");
        try {
            // Spaces around commas must be dropped: "a , b,c" gives [a, b, c].
            fb.child("Banner").setValue("a , b,c");
            // An empty interstitial id makes the Facebook ad fail to load, yet the splash must
            // still finish and move on.
            fb.child("Intertial").setValue("");
            SplashScreenActivity splash = AppRun.start(SplashScreenActivity.class);

            assertEquals(Arrays.asList("a", "b", "c"), app.getFbbanner());
            assertEquals(Arrays.asList("fb_native_1", "fb_native_2"), app.getFbnative());
            // Each 7 is replaced: 2, 2, 1, 0, 0, 2, 0.
            assertEquals(Arrays.asList(2, 2, 1, 0, 0, 2, 0), Arrays.asList(app.getAdmobClickCount(),
                    app.getFacebookClickCount(), app.getISShowBoth(), app.getIsShowOnlyAdmob(),
                    app.getIsShowOnlyFaceBook(), app.getClick_count_for_admob_ads(), app.getIs_Show_Random_Ads_Admob()));
            assertTrue(logged("fbads", "Interstitial ad failed to load"));
            // clickcountadmob goes from the 0 set above to 2 through the splash.
            assertEquals(2, app.getClickcountadmob());
            assertTrue(splash.isFinishing());
            AppRun.next(splash, StartActivity.class);
        } finally {
            fb.child("Banner").setValue("fb_banner_1,fb_banner_2");
            fb.child("Intertial").setValue("fb_inter_1,fb_inter_2");
        }
    }

    @Test
    public void deniedReadsStillOpenStart() {
        // RETURNS_SELF makes child() and similar calls return this same mock, so a read of any
        // path reaches the cancelling answer.
        DatabaseReference denied = mock(DatabaseReference.class, RETURNS_SELF);
        doAnswer(read -> {
            read.<ValueEventListener>getArgument(0).onCancelled(new DatabaseError());
            return null;
        }).when(denied).addListenerForSingleValueEvent(any());
        FirebaseDatabase db = mock(FirebaseDatabase.class);
        when(db.getReference()).thenReturn(denied);
        // The static mock lasts only inside this try block, so getInstance gives the mocked
        // database just for this start.
        try (MockedStatic<FirebaseDatabase> firebase = mockStatic(FirebaseDatabase.class)) {
            firebase.when(FirebaseDatabase::getInstance).thenReturn(db);
            SplashScreenActivity splash = AppRun.start(SplashScreenActivity.class);
            assertTrue(splash.isFinishing());
            AppRun.next(splash, StartActivity.class);
        }
    }
}
