/*
 * Walks the questionnaire from GenderActivity through AgeActivity and BodyActivity to
 * MainActivity, counting clicks in AppContext. With no connection, each of the Start, Gender, Age
 * and Body screens shows the same toast and opens nothing.
 */
package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Before
    public void countTaps() {
        AppRun.countTaps();
    }

    @Test
    public void genderAgeBodyLeadToProfiles() {
        GenderActivity gender = AppRun.start(GenderActivity.class);
        AppRun.tap(gender, R.id.btnfemale, 1);
        AgeActivity age = AppRun.next(gender, AgeActivity.class);
        AppRun.assertAds(age);
        BodyActivity body = null;
        // Each of the three age buttons opens BodyActivity; body keeps the screen opened by the
        // last one.
        for (int id : new int[]{R.id.btnfirst, R.id.btnsecond, R.id.btnthird}) {
            AppRun.tap(age, id, 1);
            body = AppRun.next(age, BodyActivity.class);
        }
        age.onBackPressed();
        // 5 counted clicks: one gender tap, three age taps and the back press. So back counts like
        // a button, and it also finishes the screen.
        assertEquals(5, AppContext.getInstance().getClickcount());
        assertTrue(age.isFinishing());
        AppRun.tap(body, R.id.btnslim, 1);
        AppRun.next(body, MainActivity.class);
    }

    @Test
    public void offlineEveryScreenToastsAndStays() {
        AppRun.offline();
        Class<?>[] screens = {StartActivity.class, GenderActivity.class, AgeActivity.class, BodyActivity.class};
        int[] buttons = {R.id.btnstart, R.id.btnmale, R.id.btnsecond, R.id.btncurvy};
        for (int i = 0; i < screens.length; i++) {
            Activity a = AppRun.start(screens[i].asSubclass(Activity.class));
            AppRun.tap(a, buttons[i], 0);
            // Toasts add up across the loop, so after screen i there have been i + 1 of them.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Please Check Internet Connection", AppRun.toast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
