package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs screens as Android joins them: each one built from the intent that the last one started. */
final class AppRun {

    private AppRun() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen that {@code from} started last, which must be {@code screen}. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Opens the profile list and taps profile {@code position}: its chat opens. */
    static ChatActivity chat(int position) {
        MainActivity main = start(MainActivity.class);
        ListView profiles = main.findViewById(R.id.profileList);
        shadowOf(profiles).performItemClick(position);
        return next(main, ChatActivity.class);
    }

    /** Facebook-only ads with a far threshold: each counted tap raises the click count by one. */
    static void countTaps() {
        AppContext c = AppContext.getInstance();
        c.setISShowBoth(0);
        c.setIsShowOnlyAdmob(0);
        c.setIsShowOnlyFaceBook(1);
        c.setFacebookClickCount(99);
        c.setClickcount(0);
        c.setFbnative(Arrays.asList("fb_native_1"));
        c.setFbbanner(Arrays.asList("fb_banner_1"));
    }

    /** Taps view {@code id}, which must run the ad rule {@code adRuns} times. */
    static void tap(Activity a, int id, int adRuns) {
        int before = AppContext.getInstance().getClickcount();
        a.findViewById(id).performClick();
        assertEquals(before + adRuns, AppContext.getInstance().getClickcount());
    }

    /** The native ad and the native banner are in their places. */
    static void assertAds(Activity a) {
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.frame_native)).getChildCount());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.adlayout2)).getChildCount());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a timer of the app run out, then what it posted to the main thread. */
    static void waitFor(long millis) throws InterruptedException {
        Thread.sleep(millis);
        idle();
    }

    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
