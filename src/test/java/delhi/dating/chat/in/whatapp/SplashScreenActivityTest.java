package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launchReadsAdSettingsShowsSplashAdThenOpensStart() {
        SplashScreenActivity splash = AppRun.start(SplashScreenActivity.class);

        AppContext app = AppContext.getInstance();
        assertEquals(Arrays.asList("fb_inter_1", "fb_inter_2"), app.getFbintertial());
        assertEquals(Arrays.asList("gg_banner_1", "gg_banner_2"), app.getGgbanner());
        assertEquals(2, app.getClick_count_for_ads());
        assertEquals(1, app.getISShowBoth());
        assertTrue(ShadowLog.getLogsForTag("GGADS").stream().anyMatch(l -> l.msg.equals("Ad Loaded")));
        assertTrue(splash.isFinishing());
        AppRun.next(splash, StartActivity.class);
    }
}
